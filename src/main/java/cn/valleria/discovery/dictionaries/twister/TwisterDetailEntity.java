package cn.valleria.discovery.dictionaries.twister;

/**
 *  绕口令内容
 * Detail record for one twister; its content is HTML-inserted into the web template.
 */
public interface TwisterDetailEntity {
    /**
     * May contain markup; it is inserted raw into the template.
     */
    String getContent();
}
