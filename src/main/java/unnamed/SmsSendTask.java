/*
 * Sends one SMS text to a given number over a messaging connection, showing progress and outcome
 * dialogs through GameCanvas2. After a successful send, a payload without GRC starts the reply
 * wait, while one with GRC shows a confirmation instead. Any failure shows an error dialog, and an
 * opened connection is closed afterwards.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

public final class SmsSendTask implements Runnable {
   private String address;
   private String payload;

   public SmsSendTask(String payload, String address) {
      this.payload = payload;
      this.address = address;
   }

   public final void run() {
      String url = "sms://" + this.address;
      System.out.println(">>>>>>>>: " + url);
      MessageConnection connection = null;

      try {
         GameCanvas2.showDialog("Chú ý", "Đang gửi tin nhắn...", null, null, null, null);
         connection = (MessageConnection)Connector.open(url);
         TextMessage message = (TextMessage)connection.newMessage("text");
         message.setAddress(url);
         System.out.println("Data gui di: |" + this.payload + "|");
         System.out.println("Kich thuoc cua goi byte gui di la :" + this.payload.length());
         message.setPayloadText(this.payload);
         connection.send(message);
         // Other sends set waitCounter to 2400 paint calls; at the run loop's 50 ms pace that is
         // about 120 seconds before the timeout notice.
         if (this.payload.indexOf("GRC") < 0) {
            GameCanvas2.closeDialog();
            GameCanvas2.showDialog(
               "Chú ý", "Gửi tin nhắn thành công, vui lòng chờ tin phản hồi để trò chơi được bắt đầu...", null, null, null, null
            );
            GameCanvas2.waitCounter = 2400;
         } else {
            GameCanvas2.showDialog(
               "Chú ý", "Gửi tin nhắn cập nhật kết quả thành công, sẽ có tin nhắn gửi về cho bạn", "OK", null, new ResultSentAction(this), null
            );
         }
      } catch (Throwable sendError) {
         System.out.println("Send caught: ");
         sendError.printStackTrace();
         GameCanvas2.showDialog("Chú ý", "Không thể gửi được tin nhắn!", "OK", null, new SendFailedAction(this), null);
      }

      if (connection != null) {
         try {
            connection.close();
         } catch (IOException closeError) {
            System.out.println("Closing connection caught: ");
            closeError.printStackTrace();
         }
      }
   }
}
