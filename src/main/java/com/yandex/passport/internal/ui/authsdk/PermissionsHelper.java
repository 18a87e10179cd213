/*
 * Collects the names of every permission across all given scopes into one flat list, keeping scope
 * order and any repeated names. It first concatenates each scope's permission objects and then
 * maps each one to its name field. An empty scope list gives an empty result.
 */
package com.yandex.passport.internal.ui.authsdk;

import kotlin.collections.CollectionsKt;

import com.yandex.passport.internal.network.response.ExternalApplicationPermissionsResult;

import java.util.ArrayList;
import java.util.Iterator;

public final class PermissionsHelper {
    public static final ArrayList flattenPermissions(ArrayList scopes) {
        ArrayList arrayList = new ArrayList();
        Iterator it = scopes.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList, ((ExternalApplicationPermissionsResult.Scope) it.next()).permissions);
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (ExternalApplicationPermissionsResult.Permission permission : (ArrayList<ExternalApplicationPermissionsResult.Permission>) arrayList) {
            arrayList2.add(permission.name);
        }
        return arrayList2;
    }
}
