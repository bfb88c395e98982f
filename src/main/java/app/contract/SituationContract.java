package app.contract;

public interface SituationContract {
    void loadSituationById2(String id);

    void loadSituationFst(String id);

    void loadRelate(int type, String xb);

    void loadSituationItems2(String id);
}
