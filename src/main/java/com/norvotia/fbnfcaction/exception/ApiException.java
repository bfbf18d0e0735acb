/*
 * Unchecked exception that wraps an underlying cause together with an integer error code.
 */
package com.norvotia.fbnfcaction.exception;

/**
     * 异常处理类
     */
    public class ApiException extends RuntimeException{
        public int code;
        public String message;

        public ApiException(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }
    }
