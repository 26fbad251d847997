package net.jalnero.jspace.tools.yang.codeGenerator.nodejs;

/**
 * One REST mapping entry: the URI of a container or list and the name of its handler method.
 */
public class RestApiInfo {

    private String uri;
    private String methodName;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

}
