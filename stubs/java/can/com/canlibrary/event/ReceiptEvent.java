// Stand-in for canlibrary ReceiptEvent: EventBus message "an order was taken".
package can.com.canlibrary.event;

public class ReceiptEvent {
}
