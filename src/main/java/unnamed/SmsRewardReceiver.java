/*
 * Builds outgoing SMS requests and parses incoming replies for the reward flow. The two send
 * methods hand a space-separated command to SmsListener, one stamped with the current time and one
 * carrying the token stored by GameCanvas2. handleMessage splits a reply with quote-aware
 * tokenising, checks the leading prefix, parses the numeric fields, and passes the lucky number,
 * reward text and a code of at most 8 characters to GameCanvas2.showResult; a malformed reply
 * shows an error dialog instead.
 */
package unnamed;

import java.util.Vector;

public final class SmsRewardReceiver {
   private static final String prefix = "EGGCHDT";
   private static final String shortCode = "8331";
   private static SmsRewardReceiver instance;

   protected SmsRewardReceiver() {
   }

   public static void sendRewardRequest() {
      SmsListener.sendSms(prefix + " " + "REWARD" + " " + "0" + " " + "CHDT" + " " + String.valueOf(System.currentTimeMillis()), shortCode);
   }

   public static void sendResultRequest() {
      // Sends to a different number than sendRewardRequest, using the token saved by the last
      // showResult.
      SmsListener.sendSms(prefix + " " + "GRC" + " " + GameCanvas2.token, "8031");
   }

   public static SmsRewardReceiver getInstance() {
      if (instance == null) {
         instance = new SmsRewardReceiver();
      }

      return instance;
   }

   // Splits on spaces; tokens wrapped in double quotes are joined back together.
   private static String[] splitMessage(String text) {
      String word = "";
      Vector words = new Vector();

      for (int index = 0; index < text.length(); index++) {
         boolean onlySpacesLeft = false;

         // Skips runs of spaces; when only spaces remain the scan stops, so no empty word is
         // added.
         while (text.charAt(index) == ' ') {
            if (index == text.length() - 1) {
               onlySpacesLeft = true;
               break;
            }

            index++;
         }

         if (onlySpacesLeft) {
            break;
         }

         word = word + text.charAt(index);
         // A word ends at the end of the text or just before a space.
         if (index + 1 == text.length() || text.charAt(index + 1) == ' ') {
            words.addElement(word);
            word = "";
         }
      }

      Vector tokens = new Vector();

      for (int index = 0; index < words.size(); index++) {
         String token;
         if ((token = (String)words.elementAt(index)).startsWith("\"") && token.endsWith("\"")) {
            token = token.substring(1, token.length() - 1);
         } else if (token.startsWith("\"")) {
            token = token.substring(1, token.length());
            int last = index;

            while (last < words.size() - 1) {
               last++;
               String next = (String)words.elementAt(last);
               token = token + " " + next;
               if (next.endsWith("\"")) {
                  break;
               }
            }

            if (token.endsWith("\"")) {
               token = token.substring(0, token.length() - 1);
            }

            // Skips the words already merged into this token.
            index = last;
         }

         tokens.addElement(token);
      }

      String[] result = new String[tokens.size()];
      System.out.println("Kich thuoc: " + result);

      for (int index = 0; index < result.length; index++) {
         result[index] = (String)tokens.elementAt(index);
         System.out.println("0000000000000" + index + ": " + result[index]);
      }

      return result;
   }

   public final void handleMessage(String text) {
      System.out.println("Nhan duoc tin nhan voi noi dung: " + text);
      String[] parts;
      // Empty replies and ones whose first token is not the prefix are ignored silently.
      if ((parts = splitMessage(text)).length == 0 || !parts[0].equals(prefix)) {
         return;
      } else {
         try {
            // Fields 1 to 4 are required; a non-numeric value or too few fields throws and leads
            // to the error dialog.
            int luckyNumber = Integer.parseInt(parts[1]);
            int coins = Integer.parseInt(parts[2]);
            int totalCoins = Integer.parseInt(parts[3]);
            String luckyReward = parts[4];
            // Stays the text null when no code field is present; longer codes are cut to 8
            // characters.
            String rewardCode = "null";
            if (parts.length > 5 && (rewardCode = parts[5]).length() > 8) {
               rewardCode = rewardCode.substring(0, 8);
            }

            System.out.println(
               "lucNum: " + luckyNumber + " gCoin: " + coins + " totalGCoint: " + totalCoins + " luckyReward: " + luckyReward + " reward code: " + rewardCode
            );
            GameCanvas2.showResult(luckyNumber, luckyReward, rewardCode);
         } catch (Exception ex) {
            ex.printStackTrace();
            GameCanvas2.closeDialog();
            GameCanvas2.showDialog("Cấu trúc tin nhắn sai", "Cấu trúc tin nhắn sai", "OK", null, new ErrorAction(this), null);
         }
      }
   }
}
