/*
 * Routes bridge requests by method name to registered handlers. Synchronous handlers answer at
 * once with a JSON envelope, while a task factory makes a new asynchronous task for each call, and
 * that task's result reaches the response listener later. Each call first gets an access check,
 * which private-only mode grants outright and the router decides otherwise. Arguments are decoded
 * and results encoded through the security policy, with the handler's first generic type argument
 * as the decode target. Running tasks are tracked so that reset can cancel them, clear all
 * registrations and detach from the router that the constructor attached to.
 */
package com.bytedance.sdk.component.bridge;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;

import yads.mx$$ExternalSyntheticLambda0;

class RequestDispatcher implements BridgeHandlers.RequestHandler {
    /**
     * Holds tasks from just before execute until their callback fires; reset cancels any that
     * remain.
     */
    private final Set<AsyncTask> activeTasks = new HashSet();
    private final boolean privateOnly;
    private final List<BridgeRequest> pendingRequests = new ArrayList();
    private final SecurityPolicy policy;
    private final BridgeStorage storage;
    private final boolean strictMode;
    private final ResponseListener listener;
    private final Map<String, MethodInfo> handlers = new HashMap();
    private final BridgeRouter scheduler;
    private final Map<String, AsyncTask.TaskFactory> taskFactories = new HashMap();

    /**
     * When success is true, payload is the final response for this call; async and legacy calls
     * return false with an empty payload.
     */
    public static final class DispatchResult {
        boolean success;
        String payload;

        private DispatchResult(boolean z, String str) {
            this.success = z;
            this.payload = str;
        }
    }

    public RequestDispatcher(BridgeSettings bridgeSettings, ResponseListener responseListener, BridgeEnvironment bridgeEnvironment) {
        this.listener = responseListener;
        policy = bridgeSettings.policy;
        scheduler = new BridgeRouter(bridgeEnvironment, bridgeSettings.executor, bridgeSettings.taskScheduler);
        // The router keeps this dispatcher until reset detaches it.
        scheduler.attach(this);
        scheduler.setInterceptor(bridgeSettings.interceptor);
        storage = bridgeSettings.storage;
        strictMode = bridgeSettings.strictMode;
        privateOnly = bridgeSettings.privateOnly;
    }

    // In private-only mode every call is granted private access.
    private AccessLevel checkPermission(String str, MethodInfo methodInfo) {
        // A null result means access is denied, and handle turns that into BridgeException(-1).
        if (privateOnly) {
            return AccessLevel.PRIVATE;
        }
        return scheduler.checkAccess(strictMode, str, methodInfo);
    }

    @Override // com.bytedance.sdk.component.bridge.BridgeHandlers.RequestHandler
    public DispatchResult handle(BridgeRequest bridgeRequest, CallInfo callInfo) throws Exception {
        // Registered handlers are checked first; a handler that is neither sync nor legacy falls
        // through to the task factory lookup.
        MethodInfo methodInfo = handlers.get(bridgeRequest.method);
        try {
            if (methodInfo != null) {
                AccessLevel accessLevel = checkPermission(callInfo.name, methodInfo);
                callInfo.accessLevel = accessLevel;
                // The catch below does not handle BridgeException, so this denial propagates to
                // the caller.
                if (accessLevel == null) {
                    bridgeRequest.toString();
                    throw new BridgeException(-1);
                } else if (methodInfo instanceof SyncHandler) {
                    bridgeRequest.toString();
                    return invokeSync(bridgeRequest, (SyncHandler) methodInfo, callInfo);
                } else if (methodInfo instanceof LegacyHandler) {
                    bridgeRequest.toString();
                    return invokeLegacy(bridgeRequest, (LegacyHandler) methodInfo, callInfo.accessLevel);
                }
            }
            // Each call gets a fresh task, named after the method before its access check.
            AsyncTask.TaskFactory taskFactory = taskFactories.get(bridgeRequest.method);
            if (taskFactory != null) {
                AsyncTask task = taskFactory.create();
                task.init(bridgeRequest.method);
                AccessLevel taskAccessLevel = checkPermission(callInfo.name, task);
                callInfo.accessLevel = taskAccessLevel;
                if (taskAccessLevel != null) {
                    bridgeRequest.toString();
                    return invokeAsync(bridgeRequest, task, callInfo);
                }
                bridgeRequest.toString();
                // The task was never added to activeTasks, so it is released here before throwing.
                task.release();
                throw new BridgeException(-1);
            }
        } catch (BridgeEnvironment.EnvironmentException e) {
            // An environment failure still counts as a successful dispatch, and its payload is the
            // error envelope from wrapError.
            bridgeRequest.toString();
            return new DispatchResult(true, JsonResponses.wrapError(e));
        }
        bridgeRequest.toString();
        // If no handler or factory matches the method, null is returned.
        return null;
    }

    public void registerHandler(String str, SyncHandler<?, ?> syncHandler) {
        // The handler is bound to its name first; registering the same name again replaces the
        // earlier handler.
        syncHandler.bind(str);
        handlers.put(str, syncHandler);
    }

    public void registerTaskFactory(String str, AsyncTask.TaskFactory taskFactory) {
        taskFactories.put(str, taskFactory);
    }

    public void reset() {
        // Tasks are cancelled before the set is cleared, and once handlers and factories are
        // cleared, later requests return null.
        for (AsyncTask asyncTask : activeTasks) {
            asyncTask.cancel();
        }
        activeTasks.clear();
        handlers.clear();
        taskFactories.clear();
        scheduler.detach(this);
    }

    private DispatchResult invokeAsync(BridgeRequest bridgeRequest, AsyncTask asyncTask, CallInfo callInfo) throws Exception {
        // The task is added before execute, so reset can cancel it and the callback's removal
        // finds it even if it fires inside execute.
        activeTasks.add(asyncTask);
        asyncTask.execute(decodeArgument(bridgeRequest.args, asyncTask), callInfo, new AsyncTask.TaskCallback() {
            @Override // com.bytedance.sdk.component.bridge.AsyncTask.TaskCallback
            public void onSuccess(Object obj) {
                if (listener != null) {
                    // The result is encoded by the policy and then wrapped; the task is removed
                    // from tracking even when no listener is set.
                    listener.onResponse(JsonResponses.wrapData(policy.encode(obj)), bridgeRequest);
                }
                activeTasks.remove(asyncTask);
            }

            @Override // com.bytedance.sdk.component.bridge.AsyncTask.TaskCallback
            public void onError(Throwable th) {
                if (listener != null) {
                    listener.onResponse(JsonResponses.wrapError(th), bridgeRequest);
                }
                activeTasks.remove(asyncTask);
            }
        });
        // This returns at once, and the real answer arrives through the listener.
        return new DispatchResult(false, JsonResponses.emptyPayload());
    }

    private DispatchResult invokeLegacy(BridgeRequest bridgeRequest, LegacyHandler legacyHandler, AccessLevel accessLevel) throws Exception {
        new ResponseSender(bridgeRequest.method, accessLevel, new ResponseSender.ResponseCallback() {
        });
        return new DispatchResult(false, JsonResponses.emptyPayload());
    }

    private DispatchResult invokeSync(BridgeRequest bridgeRequest, SyncHandler syncHandler, CallInfo callInfo) throws Exception {
        // Decodes the arguments, invokes the handler, encodes the result and wraps it; for
        // example, an encoded {"a":1} with the flag off becomes {"code":1,"__data":{"a":1}}.
        return new DispatchResult(true, JsonResponses.wrapData(policy.encode(syncHandler.invoke(decodeArgument(bridgeRequest.args, syncHandler), callInfo))));
    }

    private Object decodeArgument(String str, MethodInfo methodInfo) throws JSONException {
        // Index 0, the first generic type argument of the handler's superclass, is the target type
        // for decoding.
        return policy.decode(str, getTypeArguments(methodInfo)[0]);
    }

    // Reads the generic type arguments declared on the handler's superclass.
    private static Type[] getTypeArguments(Object obj) {
        // The cast requires the handler's direct superclass to be declared with type arguments.
        Type genericSuperclass = obj.getClass().getGenericSuperclass();
        if (genericSuperclass != null) {
            return ((ParameterizedType) genericSuperclass).getActualTypeArguments();
        }
        mx$$ExternalSyntheticLambda0.m$2("Method is not parameterized?!");
        return null;
    }
}
