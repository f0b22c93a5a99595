// Part of the server stand-in (see StandInServer): what follows sign-in (the profile the user fills in, the install
// credited to whoever shared the app) and the terms and privacy pages.
package rw.afrikastream.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SignInRoutes {
    private SignInRoutes() {
    }

    private static final String[] PROFILE_FIELDS = {"full_name", "nick_name", "bio", "birth_date", "gender", "home_town"};

    static void register(StandInServer s) {
        // The profile fields sent replace the user's; a nickname is one user's only, a gender is male or female.
        s.route("PUT", "v1/users", true, r -> {
            JsonObject errors = new JsonObject();
            String nick = r.field("nick_name");
            for (JsonObject other : s.users.values()) {
                if (other != r.user && nick != null && !nick.isEmpty() && other.has("nick_name")
                        && nick.equalsIgnoreCase(other.get("nick_name").getAsString())) {
                    errors.add("nick_name", messages("The nick name has already been taken."));
                }
            }
            for (String field : new String[]{"full_name", "nick_name"}) {
                if (r.json.has(field) && r.field(field).trim().isEmpty()) {
                    errors.add(field, messages("The " + field.replace('_', ' ') + " field is required."));
                }
            }
            String gender = r.field("gender");
            if (gender != null && !gender.isEmpty() && !gender.equals("male") && !gender.equals("female")) {
                errors.add("gender", messages("The selected gender is invalid."));
            }
            if (errors.size() > 0) {
                StandInServer.Failure failure = new StandInServer.Failure(422, "The given data was invalid.");
                failure.body.add("errors", errors);
                throw failure;
            }
            for (String field : PROFILE_FIELDS) {
                if (r.json.has(field)) r.user.add(field, r.json.get(field));
            }
            if (r.json.has("accepted_terms")) r.user.add("accepted_terms", r.json.get("accepted_terms"));
            if (r.files.containsKey("photo")) BisoSocialRoutes.setPhoto(s, r.user, r.files.get("photo"));
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            answer.add("user", AppRoutes.publicUser(r.user));
            return answer;
        });

        // An install from a shared link: credited to the sharer the link named (by number, or by user id).
        s.route("POST", "v1/wallet/installs", true, r -> {
            String referral = r.field("referral");
            String recipient = r.field("recipient_user_id");
            JsonObject sharer = referral != null && !referral.isEmpty() ? s.userByNumber(referral)
                    : recipient != null && recipient.matches("\\d+") ? s.users.get(Integer.parseInt(recipient)) : null;
            if (sharer == null || sharer == r.user) throw new StandInServer.Failure(422, "No one to credit for this install");
            JsonArray installs = StandInServer.array(sharer, "installs");
            for (JsonElement install : installs) {
                if (install.getAsJsonObject().get("user_id").equals(r.user.get("id"))) {
                    throw new StandInServer.Failure(422, "This install was already credited");
                }
            }
            JsonObject install = new JsonObject();
            install.add("user_id", r.user.get("id"));
            install.addProperty("installation_link", r.field("installation_link"));
            install.addProperty("unix_created_at", System.currentTimeMillis() / 1000);
            installs.add(install);
            sharer.add("installs", installs);
            JsonObject answer = new JsonObject();
            answer.addProperty("success", true);
            return answer;
        });

        // The pages in the language asked for ("en", "fr", "kin"), English when there is none in it.
        s.route("GET", "v1/app/(terms_and_conditions|privacy_policy)", false, r -> {
            JsonObject pages = s.data.getAsJsonObject("pages").getAsJsonObject(r.param(0));
            JsonElement page = pages.get(String.valueOf(r.query.get("language")));
            JsonObject text = (page == null ? pages.get("en") : page).getAsJsonObject();
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + text.get("title").getAsString()
                    + "</title></head><body><h1>" + text.get("title").getAsString() + "</h1><p>"
                    + text.get("body").getAsString() + "</p></body></html>";
        });
    }

    private static JsonArray messages(String message) {
        JsonArray messages = new JsonArray();
        messages.add(message);
        return messages;
    }
}
