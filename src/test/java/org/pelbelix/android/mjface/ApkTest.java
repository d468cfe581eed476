/*
 * Checks under Robolectric that each of seven built APKs in target/ holds resources matching its
 * generated R classes. For each app it reads the archive's ApplicationInfo, builds Resources from
 * that file, and matches every drawable and string field id against the id found by name. It then
 * checks the label, icon and jad_name string.
 */
package org.pelbelix.android.mjface;

import static org.junit.Assert.*;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ApkTest {
    @Test
    public void eachApkHoldsWhatItsRNames() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        for (String app : new String[] {"DivanParvinEtesami", "EbookHedayat", "dictionary",
                "dictionarydemo", "golestansadi", "nima", "sirevaahadis14maes"}) {
            String pkg = "org.pelbelix.android.mjface." + app, apk = "target/" + app + ".apk";
            ApplicationInfo info = pm.getPackageArchiveInfo(apk, 0).applicationInfo;
            // Both source paths point at the APK so the Resources built next read this archive.
            info.sourceDir = info.publicSourceDir = apk;
            Resources res = pm.getResourcesForApplication(info);
            for (String type : new String[] {"drawable", "string"}) {
                for (Field f : Class.forName(pkg + ".R$" + type).getFields()) {
                    // The message names package and field, so a failure shows which resource id
                    // drifted.
                    assertEquals(pkg + ":" + f.getName(), f.getInt(null), res.getIdentifier(f.getName(), type, pkg));
                }
            }
            Class<?> r = Class.forName(pkg + ".R$string");
            assertTrue(res.getString(r.getField("jad_name").getInt(null)).endsWith(".jad"));
            assertEquals(r.getField("app_name").getInt(null), info.labelRes);
            // The label the PackageManager reports must be the resolved app_name text.
            assertEquals(res.getString(info.labelRes), pm.getApplicationLabel(info).toString());
            assertEquals(Class.forName(pkg + ".R$drawable").getField("app_icon").getInt(null), info.icon);
            assertNotNull(pm.getApplicationIcon(info));
        }
    }
}
