/*
 * Maps the models through the cache helper and passes them to the DAO's updateCollections in one
 * Callable. It returns the Integer that call gives back, not Unit.
 */
package collections.data;

import com.yandex.rhythm.db.Database;

import java.util.List;
import java.util.concurrent.Callable;

public final class InsertCollectionsTask<V> implements Callable<Integer> {
    public final Database $database;
    public final CollectionsCacheHelper $result;
    public final List $models;

   public InsertCollectionsTask(Database database,CollectionsCacheHelper result,List models){
    $database = database;
    $result = result;
    $models = models;
   }

   @Override
   public final Integer call(){
       return $database.collectionDao().updateCollections($result.mapCollections($models));
   }
}
