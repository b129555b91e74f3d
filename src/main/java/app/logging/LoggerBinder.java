/*
 * Binds SLF4J to AndroidLoggerFactory. The single static instance owns one factory, so every
 * logger the binding returns comes from the same cache, and getLoggerFactoryClassStr reports that
 * factory's class name.
 */
package app.logging;

public class LoggerBinder implements org.slf4j.spi.LoggerFactoryBinder {
    public static final LoggerBinder instance = new LoggerBinder();
    public static String version = "1.6.99";
    public static final String factoryClassName = AndroidLoggerFactory.class.getName();

    public static LoggerBinder getInstance() {
        return instance;
    }

    public org.slf4j.ILoggerFactory getLoggerFactory() {
        return this.loggerFactory;
    }

    public String getLoggerFactoryClassStr() {
        return factoryClassName;
    }

    public final org.slf4j.ILoggerFactory loggerFactory = new AndroidLoggerFactory();
}
