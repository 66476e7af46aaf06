package app.base;

/**
 * kotlin.Result's exceptionOrNull for Java code that holds a raw result value (a value, or the
 * failure object made by kotlin.ResultKt.createFailure).
 */
public final class Result {
    private Result() {
    }

    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
