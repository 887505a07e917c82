/*
 * Holds a single instance built eagerly when the class loads; getInstance always returns it.
 */
package core.app.service.data;

/**
 * 应用数据的入口（单例）；话题列表打开时取用它
 */
public class DataManager {

    private static final DataManager instance = new DataManager();

    public static DataManager getInstance() {
        return instance;
    }
}
