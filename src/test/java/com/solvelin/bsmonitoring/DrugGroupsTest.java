/*
 * Loads the drug groups for type 0 and then type 1 through ActionEventViewModel and reads the
 * posted group list each time. The list holds GroupNode entries, and each entry's child list holds
 * ChildNode entries with a name and a secondary name. The test checks group counts, group names
 * and chosen children against the contents of the two assets.
 */
package com.solvelin.bsmonitoring;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvelin.bsmonitoring.viewmodel.ActionEventViewModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.ChildNode;
import unnamed.GroupNode;
import unnamed.Screens;
import unnamed.TreeNode;

/** The drug groups read from the assets "medicine" (type 0) and "Insulin" (any other type). */
@RunWith(RobolectricTestRunner.class)
public class DrugGroupsTest {
    @Test
    public void groupsAndChildrenComeFromTheAssetOfTheType() {
        ActionEventViewModel vm = Screens.viewModel(Screens.activity(), ActionEventViewModel.class);
        vm.loadGroups(0);
        // loadGroups posts through the main looper, so the looper is idled before groups is read;
        // the second load replaces the list.
        shadowOf(Looper.getMainLooper()).idle();
        List<TreeNode> medicine = vm.groups.getValue();
        assertEquals(4, medicine.size());
        GroupNode sulfonylureas = (GroupNode) medicine.get(1);
        assertEquals("Sulfonylureas", sulfonylureas.getGroupName());
        assertEquals(3, sulfonylureas.getChildNode().size());
        ChildNode gliclazide = (ChildNode) sulfonylureas.getChildNode().get(0);
        assertEquals("Gliclazide", gliclazide.getChildName());
        assertEquals("Tablet 80 mg", gliclazide.getChildSecondaryName());

        vm.loadGroups(1);
        shadowOf(Looper.getMainLooper()).idle();
        List<TreeNode> insulin = vm.groups.getValue();
        assertEquals(3, insulin.size());
        GroupNode longActing = (GroupNode) insulin.get(2);
        assertEquals("Long-acting", longActing.getGroupName());
        assertEquals("Insulin detemir", ((ChildNode) longActing.getChildNode().get(1)).getChildName());
    }
}
