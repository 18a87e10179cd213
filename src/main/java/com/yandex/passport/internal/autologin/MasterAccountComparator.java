/*
 * A sorting helper over a uid-keyed map of lists. The map is stored by reference, so changing it
 * during a sort changes the ordering.
 */
package com.yandex.passport.internal.autologin;

import com.yandex.passport.internal.account.MasterAccount;
import com.yandex.passport.internal.entities.Uid;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.comparisons.ComparisonsKt;

/**
 * {@link Comparator} for sorting master accounts in descending order of the number of entries
 * the map holds for their uid.
 */
public final class MasterAccountComparator<T> implements Comparator {

    public final Map map;

    @Override
    public final int compare(Object masterAccount, Object masterAccount2) {
        // Both arguments are cast to MasterAccount, so any other element type throws
        // ClassCastException.
        Uid uid = ((MasterAccount) masterAccount2).getUid();
        Map map = this.map;
        List list = (List) map.get(uid);
        int size = 0;
        // A uid absent from the map, or mapped to null, counts as zero entries.
        Integer num = list != null ? Integer.valueOf(list.size()) : 0;
        List list2 = (List) map.get(((MasterAccount) masterAccount).getUid());
        if (list2 != null) {
            size = list2.size();
        }
        // The second account's count comes first. Example: a with 3 entries and b with 1 gives
        // compareValues(1, 3) < 0, so a sorts before b.
        return ComparisonsKt.compareValues(num, size);
    }

    public MasterAccountComparator(Map map) {
        this.map = map;
    }
}
