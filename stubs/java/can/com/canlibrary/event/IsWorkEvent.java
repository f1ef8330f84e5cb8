// Stand-in for canlibrary IsWorkEvent: EventBus message carrying the on/off-duty flag.
package can.com.canlibrary.event;

public class IsWorkEvent {
    private final boolean mIsWork;

    public IsWorkEvent(boolean isWork) {
        mIsWork = isWork;
    }

    public boolean ismIsWork() {
        return mIsWork;
    }
}
