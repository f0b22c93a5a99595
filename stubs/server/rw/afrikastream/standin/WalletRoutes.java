// Part of the server stand-in (see StandInServer): referral and wallet answers. Each user keeps the invitations
// sent, and wallet movements: rewards (start data of "wallet.accounts" by number, plus an install reward per
// install credited to the user) and withdrawals. Balance and eligibility are computed from them.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class WalletRoutes {
    private WalletRoutes() {
    }

    private static final String[] TYPES = {"installs", "activations", "views"};
    private static final String[] NAMES = {"Install reward", "Activation reward", "Views reward"};

    static void register(StandInServer s) {
        JsonObject wallet = s.data.getAsJsonObject("wallet");

        s.route("GET", "v1/wallet/eligibility/referrer", true, r -> eligibility(referrerRefusal(s, r.user), "You can invite friends and earn a commission"));

        s.route("GET", "v1/wallet/eligibility/target/([^/]+)", true, r -> {
            String number = normalize(r.param(0));
            return eligibility(targetRefusal(s, r.user, number), number + " can be invited: you earn a commission when it installs the app and activates a bundle");
        });

        s.route("POST", "v1/users/shareable_link/([\\w-]+)", true, r -> link(s.url() + "install/" + r.param(0) + "?referral=" + r.user.get("mobile_number").getAsString()));

        s.route("GET", "api/wallet/referral_link", true, r -> link(s.url() + "install/mtn_rw?recipient_user_id=" + r.user.get("id").getAsInt()));

        // Every eligible number gets an invitation and an SMS with the sharer's link; the others are skipped.
        s.route("POST", "v1/wallet/send_invitation", true, r -> {
            List<String> numbers = r.form.containsKey("invited_list") ? r.form.get("invited_list") : new ArrayList<>();
            String refusal = numbers.isEmpty() ? "No number to invite" : null;
            int sent = 0;
            for (String raw : numbers) {
                String number = normalize(raw);
                String reason = targetRefusal(s, r.user, number);
                if (reason == null) {
                    invite(s, r.user, number, false);
                    sent++;
                } else if (refusal == null) {
                    refusal = reason;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("success", sent > 0);
            answer.addProperty("sent_count", sent);
            answer.addProperty("msg", sent > 0 ? "Your invitation was sent to " + sent + (sent == 1 ? " number" : " numbers")
                    : refusal);
            return answer;
        });

        s.route("GET", "v1/wallet/sent_invitations", true, r -> {
            JsonArray all = new JsonArray();
            JsonArray invitations = StandInServer.array(r.user, "invitations");
            for (int i = invitations.size() - 1; i >= 0; i--) all.add(view(s, r.user, invitations.get(i).getAsJsonObject()));
            JsonObject answer = new JsonObject();
            answer.add("invitations", page(all, r.query.get("page"), r.query.get("per_page")));
            return answer;
        });

        // A reminder is a new invitation to the same number; the one reminded can't be reminded again.
        s.route("POST", "v1/wallet/resend_invitation/(\\d+)", true, r -> {
            JsonObject invitation = null;
            for (JsonElement each : StandInServer.array(r.user, "invitations")) {
                if (each.getAsJsonObject().get("id").getAsString().equals(r.param(0))) invitation = each.getAsJsonObject();
            }
            if (invitation == null) throw new StandInServer.Failure(404, "No such invitation " + r.param(0));
            if (!view(s, r.user, invitation).get("remind").getAsBoolean()) {
                throw new StandInServer.Failure(422, "This invitation can't be sent again");
            }
            invitation.addProperty("reminded", true);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.addProperty("sent_count", 1);
            answer.add("invitation", view(s, r.user, invite(s, r.user, invitation.get("to_number").getAsString(), true)));
            return answer;
        });

        // The user's phone book as api/contacts/sync keeps it ("contacts": fn, mn, id), cut to the numbers that can be invited.
        s.route("GET", "api/contacts/verified", true, r -> {
            String search = r.query.get("search");
            JsonArray found = new JsonArray();
            for (JsonElement entry : StandInServer.array(r.user, "contacts")) {
                JsonObject stored = entry.getAsJsonObject();
                String number = normalize(stored.get("mn").getAsString());
                if (targetRefusal(s, r.user, number) != null || search != null
                        && !stored.get("fn").getAsString().toLowerCase(Locale.ROOT).contains(search.toLowerCase(Locale.ROOT))) continue;
                JsonObject contact = new JsonObject();
                contact.addProperty("id", found.size() + 1);
                contact.add("user_id", r.user.get("id"));
                contact.add("full_name", stored.get("fn"));
                contact.addProperty("mobile_number", number);
                contact.add("android_id", stored.get("id"));
                contact.addProperty("processed", true);
                contact.addProperty("is_invited", false);
                found.add(contact);
            }
            JsonObject answer = new JsonObject();
            answer.add("contacts", page(found, r.query.get("page"), r.query.get("per_page")));
            answer.addProperty("total", found.size());
            return answer;
        });

        s.route("GET", "api/wallet", true, r -> {
            List<JsonObject> movements = movements(s, r.user);
            JsonArray summary = new JsonArray();
            for (int t = 0; t <= TYPES.length; t++) {
                String name = t < TYPES.length ? NAMES[t] : "Withdrawals";
                int count = 0;
                long amount = 0;
                for (JsonObject movement : movements) {
                    if (movement.get("name").getAsString().equals(name)) {
                        count++;
                        amount += movement.get("amount").getAsLong();
                    }
                }
                JsonObject row = new JsonObject();
                row.addProperty("name", t < TYPES.length ? TYPES[t].substring(0, 1).toUpperCase() + TYPES[t].substring(1) : name);
                row.addProperty("count", String.valueOf(count));
                row.addProperty("amount", amount);
                summary.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("balance", balance(s, r.user));
            answer.addProperty("wallet_amount", balance(s, r.user));
            answer.add("currency", wallet.get("currency"));
            answer.add("activities_summary", summary);
            return answer;
        });

        s.route("GET", "api/wallet/history", true, r -> {
            JsonArray chosen = new JsonArray();
            long sum = 0;
            for (JsonObject movement : movements(s, r.user)) {
                if (!within(movement.get("created_at").getAsString(), r.query.get("date_start"), r.query.get("date_end"))) continue;
                chosen.add(movement);
                sum += movement.get("amount").getAsLong();
            }
            JsonObject answer = new JsonObject();
            answer.add("results", page(chosen, r.query.get("page"), r.query.get("per_page")));
            answer.addProperty("total", chosen.size());
            answer.addProperty("sum_amount", sum);
            return answer;
        });

        s.route("GET", "api/wallet/rewards", true, r -> {
            String type = r.query.get("type");
            JsonArray chosen = new JsonArray();
            long sum = 0;
            for (JsonObject reward : rewards(s, r.user)) {
                if (!reward.get("type").getAsString().equals(type)
                        || !within(reward.get("created_at").getAsString(), r.query.get("date_start"), r.query.get("date_end"))) continue;
                JsonObject row = reward.deepCopy();
                row.add("currency", wallet.get("currency"));
                row.addProperty("unix_created_at", seconds(reward.get("created_at").getAsString()));
                if (reward.has("number")) {
                    JsonObject user = s.userByNumber(reward.get("number").getAsString());
                    JsonObject profile = new JsonObject();
                    profile.add("mobile_number", reward.get("number"));
                    JsonObject shown = user != null ? AccountRoutes.profile(user) : new JsonObject();
                    if (user == null) shown.add("tnn_profile", profile);
                    row.add("user", shown);
                }
                chosen.add(row);
                sum += reward.get("amount").getAsLong();
            }
            JsonObject answer = new JsonObject();
            answer.add("results", page(chosen, r.query.get("page"), r.query.get("per_page")));
            answer.addProperty("total", chosen.size());
            answer.addProperty("sum_amount", sum);
            answer.add("currency", wallet.get("currency"));
            answer.add("action_amount", StandInServer.orNull(wallet.getAsJsonObject("rates").get(type)));
            answer.add("action_currency", wallet.get("currency"));
            return answer;
        });

        s.route("POST", "api/wallet/transfer", true, r -> withdraw(s, r.user, r.field("amount"), r.field("currency")));
        s.route("POST", "api/wallet/withdraw", true, r -> withdraw(s, r.user, r.field("amount"), r.field("currency")));
    }

    /** Why the user can't earn commissions now, or null: only a user with an active bundle can. */
    private static String referrerRefusal(StandInServer s, JsonObject user) {
        return AppRoutes.balance(s, user).get("allow_streaming").getAsBoolean() ? null
                : "Activate a bundle to earn a commission on the friends you invite";
    }

    /** Why the number can't be invited by the user, or null. */
    private static String targetRefusal(StandInServer s, JsonObject user, String number) {
        String refusal = referrerRefusal(s, user);
        if (refusal != null) return refusal;
        if (!number.matches("\\+2507\\d{8}")) return number + " is not a valid mobile number";
        if (number.equals(user.get("mobile_number").getAsString())) return "You can't invite your own number";
        if (s.userByNumber(number) != null) return number + " already uses the app";
        for (JsonObject other : s.users.values()) {
            for (JsonElement invitation : StandInServer.array(other, "invitations")) {
                if (invitation.getAsJsonObject().get("to_number").getAsString().equals(number)) {
                    return number + " was already invited";
                }
            }
        }
        return null;
    }

    /** "0781234567", "250781234567" and "+250 781 234 567" all read as +250781234567. */
    private static String normalize(String number) {
        String digits = number.replaceAll("[^\\d+]", "");
        if (digits.matches("0\\d{9}")) return "+250" + digits.substring(1);
        if (digits.matches("250\\d{9}")) return "+" + digits;
        return digits;
    }

    private static JsonObject invite(StandInServer s, JsonObject user, String number, boolean reminder) {
        JsonArray invitations = StandInServer.array(user, "invitations");
        JsonObject invitation = new JsonObject();
        invitation.addProperty("id", invitations.size() + 1);
        invitation.addProperty("to_number", number);
        invitation.addProperty("date", now());
        invitation.addProperty("reminder", reminder);
        invitations.add(invitation);
        user.add("invitations", invitations);
        s.sendSms(number, user.get("mobile_number").getAsString() + " invites you to watch with us: "
                + s.url() + "install/mtn_rw?referral=" + user.get("mobile_number").getAsString());
        return invitation;
    }

    /** An invitation as the app shows it: installed once the number uses the app, purchased once it has a bundle. */
    private static JsonObject view(StandInServer s, JsonObject user, JsonObject invitation) {
        JsonObject invited = s.userByNumber(invitation.get("to_number").getAsString());
        boolean installed = invited != null;
        boolean purchased = installed && AppRoutes.balance(s, invited).get("allow_streaming").getAsBoolean();
        boolean reminded = invitation.has("reminded");
        boolean reminder = invitation.get("reminder").getAsBoolean();
        JsonObject answer = new JsonObject();
        answer.add("id", invitation.get("id"));
        answer.add("to_number", invitation.get("to_number"));
        answer.add("date", invitation.get("date"));
        answer.addProperty("status", purchased ? "Purchased" : installed ? "Installed" : reminder ? "Reminder sent" : reminded ? "Reminded" : "Sent");
        answer.addProperty("installed", installed ? 1 : 0);
        answer.addProperty("purchased", purchased ? 1 : 0);
        answer.addProperty("remind", !installed && !reminded && !reminder);
        return answer;
    }

    /** The user's rewards, oldest first: the start data for the user's number, then one per install credited. */
    private static List<JsonObject> rewards(StandInServer s, JsonObject user) {
        List<JsonObject> rewards = new ArrayList<>();
        JsonObject account = account(s, user);
        for (JsonElement reward : StandInServer.array(account, "rewards")) rewards.add(reward.getAsJsonObject());
        long rate = s.data.getAsJsonObject("wallet").getAsJsonObject("rates").get("installs").getAsLong();
        for (JsonElement each : StandInServer.array(user, "installs")) {
            JsonObject install = each.getAsJsonObject();
            JsonObject installer = s.users.get(install.get("user_id").getAsInt());
            JsonObject reward = new JsonObject();
            reward.addProperty("type", "installs");
            reward.add("user_id", install.get("user_id"));
            reward.add("number", installer.get("mobile_number"));
            reward.addProperty("created_at", format(install.get("unix_created_at").getAsLong() * 1000));
            reward.addProperty("amount", rate);
            rewards.add(reward);
        }
        rewards.sort(Comparator.comparing(reward -> reward.get("created_at").getAsString()));
        return rewards;
    }

    /** Rewards and withdrawals as history rows, newest first. */
    private static List<JsonObject> movements(StandInServer s, JsonObject user) {
        List<JsonObject> movements = new ArrayList<>();
        for (JsonObject reward : rewards(s, user)) {
            int type = java.util.Arrays.asList(TYPES).indexOf(reward.get("type").getAsString());
            JsonObject row = new JsonObject();
            row.addProperty("name", NAMES[type]);
            row.addProperty("description", reward.has("number") ? reward.get("number").getAsString()
                    : reward.get("view_cnt").getAsString() + " views");
            row.add("created_at", reward.get("created_at"));
            row.add("amount", reward.get("amount"));
            movements.add(row);
        }
        for (JsonElement each : StandInServer.array(account(s, user), "withdrawals")) {
            JsonObject withdrawal = each.getAsJsonObject();
            JsonObject row = new JsonObject();
            row.addProperty("name", "Withdrawals");
            row.addProperty("description", "Sent to " + user.get("mobile_number").getAsString());
            row.add("created_at", withdrawal.get("created_at"));
            row.addProperty("amount", -withdrawal.get("amount").getAsLong());
            movements.add(row);
        }
        movements.sort(Comparator.comparing((JsonObject row) -> row.get("created_at").getAsString()).reversed());
        for (int i = 0; i < movements.size(); i++) movements.get(i).addProperty("id", movements.size() - i);
        return movements;
    }

    static long balance(StandInServer s, JsonObject user) {
        long balance = 0;
        for (JsonObject movement : movements(s, user)) balance += movement.get("amount").getAsLong();
        return balance;
    }

    /** The user's own wallet state, started from the data for the user's number the first time. */
    private static JsonObject account(StandInServer s, JsonObject user) {
        if (!user.has("wallet")) {
            JsonObject accounts = s.data.getAsJsonObject("wallet").getAsJsonObject("accounts");
            JsonElement start = accounts.get(user.get("mobile_number").getAsString());
            user.add("wallet", start == null ? new JsonObject() : start.deepCopy());
        }
        return user.getAsJsonObject("wallet");
    }

    /** A withdrawal to the user's mobile money: refused above the balance, else it lowers the balance. */
    private static JsonObject withdraw(StandInServer s, JsonObject user, String amountText, String currency) {
        long amount = amountText != null && amountText.matches("\\d{1,15}") ? Long.parseLong(amountText) : 0;
        long balance = balance(s, user);
        String refusal = amount <= 0 ? "Enter an amount to withdraw"
                : amount > balance ? "You can't withdraw " + amount + ": your balance is " + balance : null;
        if (refusal != null) {
            StandInServer.Failure failure = new StandInServer.Failure(422, refusal);
            JsonObject error = new JsonObject();
            error.addProperty("code", 422);
            error.addProperty("message", refusal);
            failure.body.add("error", error);
            throw failure;
        }
        JsonArray withdrawals = StandInServer.array(account(s, user), "withdrawals");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("created_at", now());
        withdrawal.addProperty("amount", amount);
        withdrawals.add(withdrawal);
        account(s, user).add("withdrawals", withdrawals);
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("transaction_id", withdrawals.size());
        answer.addProperty("message", amount + " " + (currency == null ? "" : currency).trim() + " were sent to "
                + user.get("mobile_number").getAsString() + ". Your balance is now " + (balance - amount) + ".");
        return answer;
    }

    private static JsonObject eligibility(String refusal, String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("eligible", refusal == null);
        answer.addProperty("msg", refusal == null ? message : refusal);
        return answer;
    }

    private static JsonObject link(String link) {
        JsonObject answer = new JsonObject();
        answer.addProperty("link", link);
        return answer;
    }

    private static JsonArray page(JsonArray all, String page, String perPage) {
        if (page == null || perPage == null) return all;
        int size = Integer.parseInt(perPage);
        int from = (Integer.parseInt(page) - 1) * size;
        JsonArray chosen = new JsonArray();
        for (int i = Math.max(from, 0); i < Math.min(from + size, all.size()); i++) chosen.add(all.get(i));
        return chosen;
    }

    /** Whether "yyyy-MM-ddTHH:mm:ss" falls in the days from start to end (yyyy-MM-dd, each optional). */
    private static boolean within(String createdAt, String start, String end) {
        String day = createdAt.substring(0, 10);
        return (start == null || day.compareTo(start) >= 0) && (end == null || day.compareTo(end) <= 0);
    }

    private static String now() {
        return format(System.currentTimeMillis());
    }

    private static String format(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        return format.format(new Date(millis));
    }

    private static long seconds(String createdAt) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).parse(createdAt).getTime() / 1000;
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
