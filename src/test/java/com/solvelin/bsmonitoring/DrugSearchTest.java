/*
 * Covers two paths of DrugSearchViewModel. saveRecent keeps a recent-drug history in the screen's
 * store, which a newly opened view model reads back with loadHistoryDrugs. searchDrugs asks the
 * local HTTP server and posts the matching drugs of the given type to searchResults. Each view
 * model comes from screen(), which points it at a store key of its own.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static unnamed.Screens.waitFor;

import com.google.gson.Gson;
import com.solvelin.bsmonitoring.viewmodel.DrugSearchViewModel;
import com.solvelin.common.entity.actionRecord.ActionRecordEnum;
import com.solvelin.common.entity.drug.DrugLibEntity;
import com.solvelin.stub.server.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.RetrofitClient;
import unnamed.Screens;

/** Drug search: the recent-five history in the screen's store and the server search by type. */
@RunWith(RobolectricTestRunner.class)
public class DrugSearchTest {
    private static final int MEDICATIONS = ActionRecordEnum.MEDICATIONS.getType();

    private static DrugSearchViewModel screen() {
        DrugSearchViewModel vm = Screens.viewModel(Screens.activity(), DrugSearchViewModel.class);
        vm.storageKey = "drug_search_test"; // the screen names its store first
        return vm;
    }

    private static List<String> ids(List<DrugLibEntity.RecordsDTO> drugs) {
        List<String> ids = new ArrayList<>();
        for (DrugLibEntity.RecordsDTO drug : drugs) {
            ids.add(drug.getId());
        }
        return ids;
    }

    @Test
    public void historyKeepsFiveNewestFirstAndMovesAnExistingDrug() {
        DrugSearchViewModel vm = screen();
        // Traced: after a to e the history is e d c b a; f pushes out the oldest, giving f e d c
        // b; saving c again moves it to the front instead of adding a copy, giving c f e d b.
        for (String id : new String[]{"a", "b", "c", "d", "e", "f", "c"}) {
            DrugLibEntity.RecordsDTO drug = new Gson().fromJson("{\"id\":\"" + id + "\"}", DrugLibEntity.RecordsDTO.class);
            vm.saveRecent(vm.historyDrugs, drug, true, MEDICATIONS);
        }
        DrugSearchViewModel reopened = screen();
        reopened.loadHistoryDrugs(MEDICATIONS);
        assertEquals(Arrays.asList("c", "f", "e", "d", "b"), ids(reopened.historyDrugs));
    }

    @Test
    public void searchReturnsOnlyMatchingDrugsOfTheType() throws Exception {
        StubServer server = new StubServer();
        RetrofitClient.setBaseUrl(server.start());
        try {
            DrugSearchViewModel vm = screen();
            List<List<String>> results = new ArrayList<>();
            // observeForever needs no lifecycle owner; each posted list is recorded as ids, and
            // waiting for each answer before the next search keeps the results in call order.
            vm.searchResults.observeForever(drugs -> results.add(ids(drugs)));
            vm.searchDrugs(1, "in", MEDICATIONS);
            waitFor(() -> results.size() == 1);
            vm.searchDrugs(1, "in", ActionRecordEnum.INSULIN.getType());
            waitFor(() -> results.size() == 2);
            assertEquals(Arrays.asList("d1", "d2"), results.get(0));
            assertEquals(Arrays.asList("d5", "d6", "d7"), results.get(1));
        } finally {
            server.stop();
        }
    }
}
