/*
 * Presenter contract of the situation screen: loads keyed by id, plus related items by type and
 * xb.
 */
package app.contract;

public interface SituationContract {
    void loadSituationById(String id);

    void loadSituationFst(String id);

    void loadRelate(int type, String xb);

    void loadSituationItems(String id);
}
