package collections.data;

import app.collections.dao.CollectionDao2;
import app.collections2.W_2;

import com.yandex.rhythm.db.Database;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearAndInsertTask<V> implements Callable {
    public final Database $database;
    public final CollectionsCacheHelper $result;
    public final W_2 $items;

   public ClearAndInsertTask(Database database,CollectionsCacheHelper result,W_2 items){
    $database = database;
    $result = result;
    $items = items;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.s();
    // Clears the whole table before the insert, so only the given items remain.
    dao.deleteAll();
    dao.insertCollections(CollectionsCacheHelper.mapCollections($result, $items));
    return Unit.a;
   }
}
