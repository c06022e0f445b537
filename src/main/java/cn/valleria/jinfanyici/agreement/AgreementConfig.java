/*
 * Supplies the fixed texts, bundled asset URLs and version number that the shared agreement base
 * class uses for its user agreement and privacy policy prompts. There is one process-wide
 * instance, reached through getInstance.
 */
package cn.valleria.jinfanyici.agreement;

import common.lib.kit.app.agreement.AgreementBase;

public class AgreementConfig extends AgreementBase {

    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization ensures only one instance exists even if several threads call it at once.
     */
    private static class SingletonHolder {
        private static final AgreementConfig INSTANCE = new AgreementConfig();
    }

    private AgreementConfig() {
    }

    public static AgreementConfig getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public String getAgreementTitle() {
        return "《用户协议》";
    }

    @Override
    public String getAgreementUrl() {
        return "file:///android_asset/html/agreement.html";
    }

    @Override
    public String getAgreementSummary() {
        // A short Chinese consent summary covering device identifiers, disk writes and network
        // use, which points the user to the full agreement and privacy policy.
        return "1. 在浏览使用时，我们会收集、使用设备标识信息用于标识用户和广告推荐。\n" +
                "2. 应用会使用写入设备磁盘权限，用于保存应用相关数据。\n" +
                "3. 应用会获取网络权限，用于下载词语内容等数据，也会用于缓存网络广告资源。\n" +
                "4. 请阅读完整版《用户协议》和《隐私政策》，以便了解我们收集、使用、共享、存储信息的情况，以及对信息的保护措施。";
    }

    @Override
    public String getPrivacyTitle() {
        return "《隐私政策》";
    }

    @Override
    public String getPrivacyUrl() {
        return "file:///android_asset/html/privacy.html";
    }

    @Override
    public int getAgreementVersion() {
        return 3;
    }
}
