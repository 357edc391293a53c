/*
 * Holds theme entries; each entry decides from its t date whether it shows as new, and caches only
 * the not-new answer.
 */
package app.theme.fragment;

import unnamed.DateUtils;

public class ThemeObj {
  protected int err;
  protected int len;
  public ThemeData[] data;

  public static class ThemeData {
    public String zip;
    public String d;
    public String t;
    public String id;
    public String n;
    public boolean installed;
    public String k;
    public String cin;
    int newFlag;//1 for new theme, 2 otherwise

    /**
     * Only 2 is cached; 0 or 1 reruns the date check on each call.
     */
    public int getNewFlag() {
      if(newFlag > 1) {
        return newFlag;
      }
      int days = (int) DateUtils.daysBetween(t, "yyyy-MM-dd");
      if(days <= 0) {
        newFlag = 1;
      } else {
        newFlag = 2;
      }
      return newFlag;
    }

    /**
     * Makes getNewFlag return 2 without checking t again.
     */
    public void cancelFlag() {
      newFlag = 2;
    }

    @Override
    public String toString() {
      return "n:" + n + " d:" + d + " k:" + k
       + " t:" + t + " cin:" + cin;
    }

  }
}
