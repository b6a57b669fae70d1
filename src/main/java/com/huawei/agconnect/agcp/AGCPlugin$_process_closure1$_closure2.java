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
import org.gradle.api.Project;

public final class AGCPlugin$_process_closure1$_closure2 extends Closure implements GeneratedClosure {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    private Reference project;

    public AGCPlugin$_process_closure1$_closure2(Object _outerInstance, Object _thisObject, Reference p) {
        super(_outerInstance, _thisObject);
        $getCallSiteArray();
        this.project = p;
    }

    public Object doCall(Object it) {
        try {
            return $getCallSiteArray()[0].callCurrent(this, this.project.get(), it);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        $createCallSiteArray_1(names);
        return new CallSiteArray(AGCPlugin$_process_closure1$_closure2.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "handleVariant";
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
        if (AGCPlugin$_process_closure1$_closure2.class != AGCPlugin$_process_closure1$_closure2.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(AGCPlugin$_process_closure1$_closure2.class);
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

   @Generated
    public Project getProject() {
        $getCallSiteArray();
        try {
            return (Project) ScriptBytecodeAdapter.castToType(this.project.get(), Project.class);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
