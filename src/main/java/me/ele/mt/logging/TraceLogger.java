package me.ele.mt.logging;

public class TraceLogger extends BaseLogger {

    public TraceLogger(String tag) {
        super(tag);
    }

    @Override
    void log(int level, String tag, String message, Throwable exception) {
        // The index counts frames from the top of Thread.getStackTrace(). Adding or removing a
        // call layer between the level method and here changes which frame is reported.
        String formatedStack = StackFormatter.formatCaller(4);

        //add stack ahead of message to make both decorator/listener easy to handle the pre-processor
        super.log(level, tag, message != null ? formatedStack + " " + message : formatedStack, exception);
    }
}
