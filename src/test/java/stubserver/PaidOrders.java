package stubserver;

import com.google.gson.JsonObject;

/** For tests only: pays a recharge order on the running stand-in server (which never does so itself). */
public final class PaidOrders {
    private PaidOrders() {}

    /** Marks the order paid and credits the amount to the balance; a VIP order then buys its plan from the balance. */
    public static boolean markPaid(String orderId) {
        synchronized (StubServer.class) {
            if (StubServer.running == null) return false;
            Api api = StubServer.running.api;
            synchronized (api) {
                JsonObject order = api.orders.get(orderId);
                if (order == null || order.get("isPaid").getAsBoolean()) return false;
                order.addProperty("isPaid", true);
                order.addProperty("payTime", Api.now());
                JsonObject u = api.user(Api.i(order, "user_id"));
                if (u != null) {
                    double balance = Api.d(u, "balance") + Api.d(order, "payAmount");
                    int groupId = Api.i(order, "groupId");
                    double price = groupId > 0 ? Api.d(api.group(groupId), Api.priceKey(Api.s(order, "vipDuration"))) : 0;
                    if (groupId > 0 && balance >= price) {
                        balance -= price;
                        api.extendVip(u, groupId, Api.vipDays(Api.s(order, "vipDuration")));
                    }
                    u.addProperty("balance", balance);
                }
                return true;
            }
        }
    }
}
