/*
 * Wraps a BrainEntity: the answer and hidden label are copied at construction, while the numbered
 * title is built on first request.
 */
package cn.valleria.discovery.ask;

public class BrainAskItem extends BaseAskItem {
    private BrainEntity entity;

    public BrainAskItem(BrainEntity entity, long number) {
        super(number);
        bindEntity(entity);
    }

    private void bindEntity(BrainEntity entity) {
        this.entity = entity;
        setAnswer(entity.getAnswer());
        setHiddenLabel("答案：(已隐藏)");
    }

    @Override
    public String getTitle() {
        String title = super.getTitle();
        // The title is built once and cached. A title set earlier, as search does, skips the
        // number prefix, and setNumber after the first call no longer changes it. Number 7 gives
        // "7. " plus the question.
        if(title == null) {
            title = String.format("%d. %s", getNumber(),
                    entity.getQuestion());
            setTitle(title);
        }
        return title;
    }

    @Override
    public long getItemId() {
        return entity.getBId();
    }
}
