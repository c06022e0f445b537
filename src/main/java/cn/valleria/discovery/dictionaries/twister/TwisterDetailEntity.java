package cn.valleria.discovery.dictionaries.twister;

/**
 * Detail record for one twister; its content is HTML-inserted into the web template.
 */
public interface TwisterDetailEntity {
    String getContent();
}
