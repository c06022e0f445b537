/*
 * Wraps a ProverbEntity. The hidden label is fixed at construction, while the numbered title and
 * the prefixed meaning are built on first request and cached in the base fields.
 */
package cn.valleria.discovery.ask;

public class ProverbAskItem extends BaseAskItem {
    private ProverbEntity entity;

    public ProverbAskItem(ProverbEntity entity, long number) {
        super(number);
        bindEntity(entity);
    }

    private void bindEntity(ProverbEntity entity) {
        this.entity = entity;
        setHiddenLabel("含义：(已隐藏)");
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();
        // The title is built once, using the number current at that moment; a title set earlier,
        // as search does, is returned unchanged. Number 3 gives "3. " plus the proverb.
        if(title == null) {
            title = String.format("%d. %s", getNumber(),
                    entity.getProverb());
            setTitle(title);
        }
        return title;
    }

    @Override
    public String getAnswer() {
        String answer = super.getAnswer();
        // The answer is computed once from the entity's meaning with the 含义： prefix; later calls
        // return the cached string.
        if(answer == null) {
            answer = String.format("含义：%s",
                    entity.getMeaning());
            setAnswer(answer);
        }
        return answer;
    }

    @Override
    public long getItemId() {
        return entity.getPId();
    }
}
