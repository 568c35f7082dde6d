// Stand-in for the unserved AndroidFire common module: in-process event bus by tag plus a holder of subscriptions to drop together.
package com.jaydenxiao.common.baserx;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

public class RxManager {
    /** Subjects of every live RxManager, by tag: the bus all instances share. */
    private static final Map<Object, List<Subject<Object, Object>>> subjects = new HashMap<>();

    private final Map<Object, List<Subject<Object, Object>>> mSubjects = new HashMap<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /** Calls action1 on the main thread with every object later posted under eventName. */
    public <T> void on(String eventName, Action1<T> action1) {
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        register(subjects, eventName, subject);
        register(mSubjects, eventName, subject);
        mCompositeSubscription.add(subject.observeOn(AndroidSchedulers.mainThread())
                .subscribe((Action1) action1, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }));
    }

    public void add(Subscription m) {
        mCompositeSubscription.add(m);
    }

    /** Delivers content to every subscriber of tag, in this and every other RxManager. */
    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list;
        synchronized (subjects) {
            List<Subject<Object, Object>> registered = subjects.get(tag);
            list = registered == null ? null : new ArrayList<>(registered);
        }
        if (list != null) {
            for (Subject<Object, Object> subject : list) {
                subject.onNext(content);
            }
        }
    }

    /** Unsubscribes everything this manager holds and takes its subscribers off the bus. */
    public void clear() {
        mCompositeSubscription.unsubscribe();
        synchronized (subjects) {
            for (Map.Entry<Object, List<Subject<Object, Object>>> entry : mSubjects.entrySet()) {
                List<Subject<Object, Object>> registered = subjects.get(entry.getKey());
                if (registered != null) {
                    registered.removeAll(entry.getValue());
                    if (registered.isEmpty()) {
                        subjects.remove(entry.getKey());
                    }
                }
            }
        }
        mSubjects.clear();
    }

    private static void register(Map<Object, List<Subject<Object, Object>>> map, Object tag, Subject<Object, Object> subject) {
        synchronized (subjects) {
            List<Subject<Object, Object>> list = map.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                map.put(tag, list);
            }
            list.add(subject);
        }
    }
}
