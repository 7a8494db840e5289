package a.b.a.b;

/**
 * Stand-in for the analytics SDK's settings, under the names it ships with: s takes the app id,
 * B the app name.
 */
public class a_2 {
    public static String appId = "";
    public static String appName = "";

    public static void s(String id) {
        appId = id;
    }

    public static void B(String name) {
        appName = name;
    }
}
