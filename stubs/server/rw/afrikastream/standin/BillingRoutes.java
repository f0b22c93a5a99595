// Part of the server stand-in (see StandInServer): billing's plans and purchases. Nothing is ever charged here, so
// a purchase succeeds only when the user's "streaming" already shows a paid bundle, which only test code sets.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static rw.afrikastream.standin.StandInServer.array;

final class BillingRoutes {
    private BillingRoutes() {
    }

    static void register(StandInServer s) {
        JsonArray plans = array(s.data, "plans");

        // A plan is sold on one network ("" is the default, data-included one); "all" asks for every network.
        s.route("GET", "v1/billing/plans/country/(\\d+)", false, r -> {
            String network = r.query.getOrDefault("network", "");
            JsonArray chosen = new JsonArray();
            for (JsonElement item : plans) {
                JsonObject plan = item.getAsJsonObject();
                if (plan.get("country_id").getAsString().equals(r.param(0))
                        && (network.equals("all") || network.equals(plan.get("network").getAsString()))) {
                    chosen.add(plan);
                }
            }
            JsonObject answer = new JsonObject();
            answer.add("plans", chosen);
            answer.addProperty("network", network);
            return answer;
        });

        s.route("POST", "v1/billing/purchase", true, r -> {
            JsonObject plan = AppRoutes.byId(plans, Integer.parseInt(String.valueOf(r.field("id"))));
            if (plan == null) throw new StandInServer.Failure(404, "No such plan " + r.field("id"));
            JsonObject attempt = new JsonObject();
            attempt.add("plan_id", plan.get("id"));
            attempt.addProperty("auto_renew", r.field("auto_renew"));
            if (!r.user.has("purchases")) r.user.add("purchases", new JsonArray());
            r.user.getAsJsonArray("purchases").add(attempt);
            JsonObject info = AppRoutes.balance(s, r.user);
            boolean paid = info.get("allow_streaming").getAsBoolean();
            info.addProperty("success", paid);
            info.addProperty("msg", paid
                    ? "Your " + plan.get("name").getAsString() + " is active until " + info.get("expiry_date").getAsString() + "."
                    : "The payment of " + plan.get("display_price").getAsString() + " for the "
                    + plan.get("name").getAsString() + " was not made. Your balance is unchanged.");
            return info;
        });
    }
}
