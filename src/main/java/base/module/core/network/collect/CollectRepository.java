package base.module.core.network.collect;

/** The favourites' data source the list screen holds; the screen calls CollectService itself. */
public class CollectRepository {
}
