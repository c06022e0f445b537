/*
 * Stand-in for IndexableRecyclerView (me.yokeyword.indexablerv), which no registry serves: an
 * entry that is indexed by the pinyin of its text.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    void setFieldPinyinIndexBy(String pinyin);
}
