package stubserver;

import com.google.gson.JsonObject;

/** For tests only: pays a recharge order on the running stand-in server (which never does so itself). */
public final class PaidOrders {
    private PaidOrders() {}

    /** Marks the order paid and credits it: VIP time for a VIP order, else the amount to the balance. */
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
                    if (Api.i(order, "groupId") > 0) {
                        api.extendVip(u, Api.i(order, "groupId"), Api.vipDays(Api.s(order, "vipDuration")));
                    } else {
                        u.addProperty("balance", Api.d(u, "balance") + Api.d(order, "payAmount"));
                    }
                }
                return true;
            }
        }
    }
}
