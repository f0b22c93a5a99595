package rw.afrikastream.afrikastream;

public class BR {
  public static final int _all = 0;

  public static final int state = 1;

  public static final int text = 2;

  public static final int title = 3;

  public static final int viewModel = 4;
}
