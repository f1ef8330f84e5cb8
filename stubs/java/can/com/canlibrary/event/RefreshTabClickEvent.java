// Stand-in for canlibrary RefreshTabClickEvent: EventBus message "tab <type> of <fragmentName> was tapped".
package can.com.canlibrary.event;

public class RefreshTabClickEvent {
    private final String fragmentName, type;

    public RefreshTabClickEvent(String fragmentName, String type) {
        this.fragmentName = fragmentName;
        this.type = type;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public String getType() {
        return type;
    }
}
