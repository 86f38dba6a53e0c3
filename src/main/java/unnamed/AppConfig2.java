package unnamed;

import in.mc.recruit.splash.UserInfoModel;

/**
 * App-wide settings: the signed-in user, the backend's base URL and the current token.
 */
public class AppConfig2 {

    // 当前登录用户，未加载时为 null
    public static UserInfoModel userInfo;

    // 后台地址，测试和启动命令指向本机的后台替身
    public static String baseUrl = "http://127.0.0.1:8080";

    // 当前 token，启动时从 SpUtils 的 "token" 读入
    public static String token;
}
