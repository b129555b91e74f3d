package app.logging;

public class LoggerBinder implements k.c.d.a_2 {
    public static final LoggerBinder instance = new LoggerBinder();
    public static String version = "1.6.99";
    public static final String factoryClassName = AndroidLoggerFactory.class.getName();

    public static LoggerBinder getInstance() {
        return instance;
    }

    public k.c.a_2 getLoggerFactory() {
        return this.loggerFactory;
    }

    public String getFactoryClassName() {
        return factoryClassName;
    }

    public final k.c.a_2 loggerFactory = new AndroidLoggerFactory();
}
