/*
 * Keeps per-type drug lists for a search screen: recently searched drugs, recently selected drugs
 * and remote search results. The type argument separates medications from insulin. Each list is
 * stored as JSON in the SPUtils store named by storageKey, under a key from historyKey or
 * selectionKey. loadHistoryDrugs and loadSelectedDrugs restore the lists, and searchDrugs fills
 * searchResults from the repository. saveRecent and moveToFront reorder a list in place and write
 * it back.
 */
package com.solvelin.bsmonitoring.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvelin.base.BaseViewModel;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.entity.drug.DrugLibEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.MonitoringRepository;
import unnamed.ResponseCallback;
import unnamed.StringUtils;

public class DrugSearchViewModel extends BaseViewModel<MonitoringRepository> {
    /**
     * Name of the SPUtils store used for history and selections; set it before any load or save.
     */
    public String storageKey;

    public List<DrugLibEntity.RecordsDTO> selectedDrugs = new ArrayList<>();

    public List<DrugLibEntity.RecordsDTO> historyDrugs = new ArrayList<>();

    public MutableLiveData<List<DrugLibEntity.RecordsDTO>> historyLiveData = new MutableLiveData<>();

    public MutableLiveData<List<DrugLibEntity.RecordsDTO>> searchResults = new MutableLiveData<>();

    public DrugSearchViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public MonitoringRepository createModel() {
        return new MonitoringRepository(this);
    }

    /**
     * Only MEDICATIONS maps to the medication key, and every other type value shares the insulin
     * key. selectionKey follows the same rule.
     */
    public final String historyKey(int type) {
        String key;
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            key = "drug_his_search_med";
        } else {
            key = "drug_his_search_insulin";
        }
        return key;
    }

    public final String selectionKey(int type) {
        String key;
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            key = "drug_his_selection_med";
        } else {
            key = "drug_his_selection_insulin";
        }
        return key;
    }

    /**
     * Stored items are appended to selectedDrugs without clearing it first, and nothing is posted,
     * so callers read the list directly.
     */
    public void loadSelectedDrugs(int type) {
        String json = SPUtils.getInstance(storageKey).getString(selectionKey(type), "");
        if (StringUtils.notEmpty(json)) {
            Type listType = new TypeToken<List<DrugLibEntity.RecordsDTO>>() {
            }.getType();
            List<DrugLibEntity.RecordsDTO> data = new Gson().fromJson(json, listType);
            if (StringUtils.hasItems(data)) {
                selectedDrugs.addAll(data);
            }
        }
    }

    public void loadHistoryDrugs(int type) {
        String json = SPUtils.getInstance(storageKey).getString(historyKey(type), "");
        if (StringUtils.notEmpty(json)) {
            Type listType = new TypeToken<List<DrugLibEntity.RecordsDTO>>() {
            }.getType();
            List<DrugLibEntity.RecordsDTO> data = new Gson().fromJson(json, listType);
            if (StringUtils.hasItems(data)) {
                historyDrugs.addAll(data);
            }
        }
        // The same historyDrugs list object is posted every time, even when nothing was stored, so
        // observers receive a non-null list.
        historyLiveData.postValue(historyDrugs);
    }

    public void searchDrugs(int current, String content, int type) {
        String searchType;
        if (type == ActionRecordEnum.MEDICATIONS.getType()) {
            searchType = "PO";
        } else {
            searchType = "RI";
        }
        // Page size is fixed at 100, and current selects the page. Failures, errors and a null
        // body are ignored, so searchResults keeps its last value.
        model.searchDrugLib(searchType, current, 100, content, new ResponseCallback<DrugLibEntity, Object>() {
            @Override
            public void onFailure(int code, String message, Object data) {

            }

            @Override
            public void onSuccess(DrugLibEntity data, String message) {
                if (data != null) {
                    List<DrugLibEntity.RecordsDTO> records = data.getRecords();
                    searchResults.postValue(records);
                }
            }

            @Override
            public void onError(String message) {

            }
        });

    }

    /**
     * Moves drug to index 0 of source, matching by id, and removes only the first match. For [A,
     * B, C] and B the list becomes [B, A, C]. If no item matches, drug is simply inserted and the
     * list grows by one. The list is written to storage only when isAdd is true.
     */
    public void moveToFront(List<DrugLibEntity.RecordsDTO> source, DrugLibEntity.RecordsDTO drug, boolean isAdd, boolean isHistory, int type) {
        Iterator<DrugLibEntity.RecordsDTO> it = source.iterator();
        while (it.hasNext()) {
            DrugLibEntity.RecordsDTO item = it.next();
            if (item.getId().equals(drug.getId())) {
                it.remove();
                break;
            }
        }

        source.add(0, drug);
        if (isAdd) {
            SPUtils.getInstance(storageKey).put(isHistory ? historyKey(type) : selectionKey(type), GsonUtils.toJson(source));
        }
    }

    /**
     * Keeps recent drugs newest first. A new drug added to a list of five or more first drops the
     * last entry, so five items stay five: [A, B, C, D, E] plus F gives [F, A, B, C, D]. A drug
     * that is already present is moved to the front without a write of its own. The list is saved
     * once at the end in every branch.
     */
    public void saveRecent(List<DrugLibEntity.RecordsDTO> source, DrugLibEntity.RecordsDTO drug, boolean isHistory, int type) {
        if (StringUtils.isEmpty(source)) {
            source.add(drug);
        } else {
            boolean exist = false;
            for (DrugLibEntity.RecordsDTO item : source) {
                if (drug.getId().equals(item.getId())) {
                    exist = true;
                    break;
                }
            }
            if (exist) {
                moveToFront(source, drug, false, isHistory, type);
            } else {
                if (source.size() >= 5) {
                    source.remove(source.size() - 1);
                }
                source.add(0, drug);
            }
        }
        SPUtils.getInstance(storageKey).put(isHistory ? historyKey(type) : selectionKey(type), GsonUtils.toJson(source));
    }
}
