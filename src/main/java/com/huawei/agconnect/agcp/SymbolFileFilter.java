package com.huawei.agconnect.agcp;

import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.io.File;
import java.io.FilenameFilter;
import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.GStringImpl;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.codehaus.groovy.runtime.typehandling.ShortTypeHandling;

/**
 * Accepts the ".txt" symbol files.
 */
public class SymbolFileFilter
        implements FilenameFilter, GroovyObject {
    private static SoftReference<CallSiteArray> $callSiteArray;
    private static ClassInfo $staticClassInfo;
    public static transient boolean __$stMC;
    public Class this$0;
    private transient MetaClass metaClass;

    @Override
    public boolean accept(File dir, String name) {
        CallSite[] callSiteArray = $getCallSiteArray();
        try {
            return DefaultTypeTransformation.booleanUnbox(callSiteArray[0].call(name, ".txt"));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    SymbolFileFilter(Class clazz) {
        $getCallSiteArray();
        this.this$0 = clazz;
        this.metaClass = this.$getStaticMetaClass();
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[1];
        SymbolFileFilter.$createCallSiteArray_1(names);
        return new CallSiteArray(SymbolFileFilter.class, names);
    }

    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "endsWith";
    }

    private static CallSite[] $getCallSiteArray() {
        CallSiteArray callSiteArray;
        SoftReference<CallSiteArray> reference = SymbolFileFilter.$callSiteArray;
        if (reference == null || (callSiteArray = reference.get()) == null) {
            callSiteArray = SymbolFileFilter.$createCallSiteArray();
            $callSiteArray = new SoftReference<CallSiteArray>(callSiteArray);
        }
        return callSiteArray.array;
    }

    protected MetaClass $getStaticMetaClass() {
        if (this.getClass() != SymbolFileFilter.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        if (SymbolFileFilter.$staticClassInfo == null) {
            SymbolFileFilter.$staticClassInfo = ClassInfo.getClassInfo(this.getClass());
        }
        return SymbolFileFilter.$staticClassInfo.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        if (this.metaClass != null) {
            return this.metaClass;
        }
        this.metaClass = this.$getStaticMetaClass();
        return this.metaClass;
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public Object invokeMethod(String name, Object args) {
        return this.getMetaClass().invokeMethod(this, name, args);
    }

    @Generated
    @Internal
    public Object getProperty(String name) {
        return this.getMetaClass().getProperty(this, name);
    }

    @Generated
    @Internal
    public void setProperty(String name, Object value) {
        this.getMetaClass().setProperty(this, name, value);
    }

    public Object methodMissing(String name, Object args) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.invokeMethodN(SymbolFileFilter.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[]{args}, new int[]{0}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public Object propertyMissing(String name) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.getProperty(SymbolFileFilter.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object $static_propertyMissing(String name) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.getProperty(SymbolFileFilter.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static Object $static_methodMissing(String name, Object args) {
        $getCallSiteArray();
        try {
            return ScriptBytecodeAdapter.invokeMethodN(SymbolFileFilter.class, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})), ScriptBytecodeAdapter.despreadList(new Object[0], new Object[]{args}, new int[]{0}));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void propertyMissing(String name, Object value) {
        $getCallSiteArray();
        try {
            ScriptBytecodeAdapter.setProperty(value, null, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static void $static_propertyMissing(String name, Object value) {
        $getCallSiteArray();
        try {
            ScriptBytecodeAdapter.setProperty(value, null, SymbolTask.class, ShortTypeHandling.castToString(new GStringImpl(new Object[]{name}, new String[]{"", ""})));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Rethrows a throwable from the Groovy runtime unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
