package rw.afrikastream.afrikastream;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.afrikastream.mtnrw";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mtn_rw";
  
  
  public static final String biso_host = "https://sharing.tvstream.example/";
  public static final String host = "https://app.tvstream.example/";
  public static final String playstore = "yes";
  public static final String sms_sender = "TVSTREAM";
  public static final String streaming_url = "https://app.tvstream.example/";
  public static final String website = "tvstream.example";
  public static final String domain = "tvstreamexample";
  public static final int VERSION_CODE = 3;
  public static final String VERSION_NAME = "1.0.2";
}
