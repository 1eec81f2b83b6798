// Stand-in for the app store's billing, which is not rebuilt here: no store can be reached, so
// every purchase answers unpaid. Only a test's own call may mark it paid.
package store;

public class Store {
    private static boolean paid;

    public static void setPaid(boolean paid) {
        Store.paid = paid;
    }

    // Покупка товара магазина: true, если она оплачена
    public static boolean purchase(String product) {
        return paid;
    }
}
