package com.huawei.agconnect.agcp;

import com.android.build.gradle.api.ApplicationVariant;

import groovy.lang.GroovyObject;
import groovy.lang.MetaClass;
import groovy.lang.Reference;
import groovy.transform.Generated;
import groovy.transform.Internal;

import java.lang.ref.SoftReference;

import org.codehaus.groovy.reflection.ClassInfo;
import org.codehaus.groovy.runtime.ScriptBytecodeAdapter;
import org.codehaus.groovy.runtime.callsite.CallSite;
import org.codehaus.groovy.runtime.callsite.CallSiteArray;
import org.codehaus.groovy.runtime.typehandling.DefaultTypeTransformation;
import org.gradle.api.Plugin;
import org.gradle.api.Project;

public class AGCPlugin implements Plugin<Project>, GroovyObject {
    private static SoftReference $callSiteArray;
    private static ClassInfo $staticClassInfo;
    private static ClassInfo $staticClassInfo$;
    public static transient boolean __$stMC;
    private transient MetaClass metaClass;

    private void handleVariant(Project project, ApplicationVariant variant) {
        CallSite[] sites = $getCallSiteArray();
        try {
            Object agcProcess = sites[6].callConstructor(AGCProcess.class, project, variant);
            sites[7].call(agcProcess);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void process(Project project) {
        Reference rp = new Reference(project);
        try {
            $getCallSiteArray()[5].call(rp.get(), new AGCPlugin$_process_closure1(this, this, rp));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void apply(Project project) {
        CallSite[] sites = $getCallSiteArray();
        try {
            if (DefaultTypeTransformation.booleanUnbox(sites[0]
                    .call(sites[1].callGetProperty(project), "com.android.application"))) {
                sites[2].call(sites[3].callGetProperty(project), "agcp", AGCPExtension.class);
                sites[4].callCurrent(this, project);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static CallSiteArray $createCallSiteArray() {
        String[] names = new String[8];
        $createCallSiteArray_1(names);
        return new CallSiteArray(AGCPlugin.class, names);
    }

    // Member names of the dynamic call sites, by call-site index
    private static void $createCallSiteArray_1(String[] names) {
        names[0] = "hasPlugin";
        names[1] = "plugins";
        names[2] = "create";
        names[3] = "extensions";
        names[4] = "process";
        names[5] = "afterEvaluate";
        names[6] = "<$constructor$>";
        names[7] = "process";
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

    @Generated
    public AGCPlugin() {
        $getCallSiteArray();
        metaClass = $getStaticMetaClass();
    }

    protected MetaClass $getStaticMetaClass() {
        if (getClass() != AGCPlugin.class) {
            return ScriptBytecodeAdapter.initMetaClass(this);
        }
        ClassInfo info = $staticClassInfo;
        if (info == null) {
            info = ClassInfo.getClassInfo(getClass());
            $staticClassInfo = info;
        }
        return info.getMetaClass();
    }

    @Generated
    @Internal
    public MetaClass getMetaClass() {
        MetaClass metaClass = this.metaClass;
        if (metaClass != null) {
            return metaClass;
        }
        return this.metaClass = $getStaticMetaClass();
    }

    @Generated
    @Internal
    public Object getProperty(String name) {
        return getMetaClass().getProperty(this, name);
    }

    @Generated
    @Internal
    public Object invokeMethod(String name, Object args) {
        return getMetaClass().invokeMethod(this, name, args);
    }

    @Generated
    @Internal
    public void setMetaClass(MetaClass metaClass) {
        this.metaClass = metaClass;
    }

    @Generated
    @Internal
    public void setProperty(String name, Object value) {
        getMetaClass().setProperty(this, name, value);
    }
}
