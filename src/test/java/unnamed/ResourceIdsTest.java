/*
 * Checks that the resource ids pinned in code equal those in the built R classes.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class ResourceIdsTest {
    @Test
    public void pinnedIdsEqualTheBuiltOnes() throws Exception {
        for (Field f : StringResources.class.getFields()) {
            // getFields lists only public fields; each is looked up in R.string by the same name,
            // and a name missing there throws NoSuchFieldException.
            assertEquals(f.getName(), R.string.class.getField(f.getName()).getInt(null), f.getInt(null));
        }
        assertEquals(R.layout.ucrop_menu_activity, UcropMenuResources.ucrop_menu_activity);
        assertEquals(R.string.app_name, com.solvelin.personalcenter.R.string.app_name);
    }
}
