/*
 * Writes one CollectionEntity through the DAO's upsertCollection as a Callable that returns Unit;
 * whether an existing row is replaced is up to that DAO method.
 */
package collections.data;

import app.collection.CollectionEntity;
import app.collections.dao.CollectionDao2;

import com.yandex.rhythm.db.Database;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SaveCollectionTask<V> implements Callable {
    public final Database $database;
    public final CollectionEntity $entity;

   public SaveCollectionTask(Database database,CollectionEntity entity){
    $database = database;
    $entity = entity;
   }

   @Override
   public final Object call(){
    CollectionDao2 dao = $database.collectionDao();
    CollectionEntity entity = $entity;
    dao.upsertCollection(entity);
    return Unit.INSTANCE;
   }
}
