/*
 * A purchasable bundle plan read from JSON, with price, duration, volume and the text shown in
 * confirmation steps. Its derived getters pick a cover image and split a comma list of options.
 * They also decide whether renewal runs inside the app by consulting the cached Flags.
 */
package rw.afrikastream.afrikastream.models;

import java.io.Serializable;

public class PaymentPlan implements Serializable {
    /**
     * The constant groups share values: confirmation types use 1 and 2, and auto-renew states use
     * 1, 0 and -1, so compare each constant only within its own group.
     */
    public static final int SKIP_AUTO_RENEW_CONFIRMATION_DIALOG = 1,
    SKIP_ALL_CONFIRMATION_DIALOGS = 2,
    AUTO_RENEW_ENABLED = 1,
    AUTO_RENEW_DISABLED = 0,
    AUTO_RENEW_NOT_SET = -1
    ;
    private String options, test_cover, cover;
    public static final String RENEWAL_IN_THE_APP = "app";
    private String code, name, description, currency, display_price, duration, volume, standard_time, validity, bonus_time, choose_renewal_mode, confirm_auto_renewal, renewal_mode, confirm_purchase;
    private int id, confirmation_type;
    private long duration_time ;
    private double amount;
    public static String KEY = "payment_plans";
    public static final String AUTO_RENEW_KEY = "auto_renew_key";

    public double getAmount() {
        return amount;
    }

    public String getBonus_time() {
        return bonus_time;
    }

    public String getCode() {
        return code;
    }

    public String getConfirm_auto_renewal() {
        return confirm_auto_renewal;
    }

    public String getConfirm_purchase() {
        return confirm_purchase;
    }

    /**
     * test_cover takes priority whenever present, and cover is used only when it is null.
     */
    public String getCover() {
        if (test_cover != null) {
            return test_cover;
        } else {
            return cover;
        }
    }


    public String getCurrency() {
        return currency;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplay_price() {
        return display_price;
    }

    public String getDuration() {
        return duration;
    }

    public long getDuration_time() {
        return duration_time;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStandard_time() {
        return standard_time;
    }

    public String getValidity() {
        return validity;
    }

    public String getVolume() {
        return volume;
    }

    public String getChoose_renewal_mode() {
        return choose_renewal_mode;
    }

    /**
     * Example: "daily,weekly" yields two entries, and null gives an empty array rather than null.
     * split drops trailing empty strings, so "a,b," also yields two.
     */
    public String[] getOptions() {
        if (options != null) {
            return options.split(",");
        }
        else{
            return new String[0];
        }
    }

    public int getConfirmationType() {
        return confirmation_type;
    }

    /**
     * True only when cached Flags exist, bundle renewal is enabled and this plan's renewal_mode
     * equals app; missing Flags yield false.
     */
    public boolean isAppRenewalOn(){
       Flags flags = Flags.get();
       return (flags != null && flags.bundlesRenewalEnabled()) && renewal_mode != null && renewal_mode.equals(RENEWAL_IN_THE_APP);
    }
}
