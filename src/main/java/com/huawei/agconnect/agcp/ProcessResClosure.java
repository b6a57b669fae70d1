package com.huawei.agconnect.agcp;

import groovy.lang.Closure;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GeneratedClosure;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;

public final class ProcessResClosure extends Closure implements GeneratedClosure {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;

    public ProcessResClosure(Object owner, Object thisObject, Reference reference) {
        super(owner, thisObject);
        $getCallSiteArray();
        this.task = reference;
    }

    @Generated
    public Object doCall() {
        $getCallSiteArray();
        return doCall(null);
    }

    public Object doCall(Object it) {
        try {
            return $getCallSiteArray()[0].callCurrent(this, task.get());
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private Reference task;

    @Generated
    public AGCPluginTask getTask() {
        try {
            $getCallSiteArray();
            return (AGCPluginTask) ScriptBytecodeAdapter.castToType(task.get(), AGCPluginTask.class);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(ProcessResClosure.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "dependsOn";
    }

    private static CallSite[] $getCallSiteArray() {
        SoftReference reference = $callSiteArray;
        CallSiteArray array;
        if (reference == null || (array = (CallSiteArray) reference.get()) == null) {
            array = $createCallSiteArray();
            $callSiteArray = new SoftReference<>(array);
        }
        return array.array;
    }

    protected MetaClass $getStaticMetaClass() {
        if (ProcessResClosure.class != ProcessResClosure.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(ProcessResClosure.class);
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
