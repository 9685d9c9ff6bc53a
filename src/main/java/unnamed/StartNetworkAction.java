/*
 * Action for the second menu entry: prints a debug line and asks SmsRewardReceiver to send the
 * reward request.
 */
package unnamed;

final class StartNetworkAction extends Action {
    StartNetworkAction(MainMenuScreen menu) {
    }

    public final void execute() {
        System.out.println("KAKAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA");
        SmsRewardReceiver.sendRewardRequest();
    }
}
