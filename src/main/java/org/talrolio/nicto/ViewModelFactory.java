/*
 * Builds the app's screen view models, passing each one the same Application and one shared
 * MainRepository. Only one factory exists per process. Companion.getInstance creates it on first
 * use with double-checked locking, fetching the repository from RepositoryProvider at that moment.
 * create compares the requested class with a fixed list of view model classes, top to bottom, and
 * builds the first match. It throws IllegalArgumentException for any class not on the list.
 * destroyInstance drops the stored factory, so the next getInstance call builds a new one with a
 * newly provided repository.
 */
package org.talrolio.nicto;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.talrolio.nicto.repository.MainRepository;
import org.talrolio.nicto.ui.call.DirectVideoViewModel;
import org.talrolio.nicto.ui.call.RequestDirectVideoViewModel;
import org.talrolio.nicto.ui.call.ResponseDirectVideoViewModel;
import org.talrolio.nicto.ui.call.VideoRandomCallViewModel;
import org.talrolio.nicto.ui.chat.RChatUserViewModel;
import org.talrolio.nicto.ui.chat.RandomChatViewModel;
import org.talrolio.nicto.ui.contact.ContactsViewModel;
import org.talrolio.nicto.ui.discover.DiscoverViewModel;
import org.talrolio.nicto.ui.home.MainViewModel;
import org.talrolio.nicto.ui.message.MessageViewModel;
import org.talrolio.nicto.ui.profile.BlackFriendListViewModel;
import org.talrolio.nicto.ui.profile.MyPhotoViewModel;
import org.talrolio.nicto.ui.profile.PhotoViewModel;
import org.talrolio.nicto.ui.profile.ProfileViewModel;
import org.talrolio.nicto.ui.profile.SettingViwModel;
import org.talrolio.nicto.ui.profile.UseHistoryViewModel;
import org.talrolio.nicto.ui.profile.UserDetailViewModel;
import org.talrolio.nicto.ui.rank.RankViewModel;
import org.talrolio.nicto.ui.shop.ShopViewModel;
import org.talrolio.nicto.ui.splash.SplashViewModel;
import org.talrolio.nicto.ui.talk.TalkViewModel;

/**
 * Overrides create from NewInstanceFactory, so view models are built with their (Application,
 * MainRepository) constructors rather than a no-argument one.
 */
public final class ViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private final Application application;
    /**
     * Every view model built by this factory receives this same repository reference.
     */
    private final MainRepository repository;


    /**
     * Volatile so that a thread reading it outside the lock in getInstance sees either null or a
     * fully constructed factory, never a partly built one.
     */
    private static volatile ViewModelFactory instance;

    /**
     * Static holder that gives Java callers the Kotlin-style
     * ViewModelFactory.Companion.getInstance(...) entry point.
     */
    public static final Companion Companion = new Companion(null);

    private ViewModelFactory(Application application, MainRepository mainRepository) {
        this.application = application;
        this.repository = mainRepository;
    }

    /**
     * Only this constructor is reachable from Companion; the marker argument is ignored and
     * callers pass null.
     */
    public ViewModelFactory(Application application, MainRepository mainRepository, DefaultConstructorMarker marker) {
        this(application, mainRepository);
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        // Fails with an exception when modelClass is null, before any class comparison.
        Intrinsics.checkParameterIsNotNull(cls, "modelClass");
        // isAssignableFrom is true when the requested class is the listed class or one of its
        // supertypes. For example, asking for ViewModel.class matches this first branch and yields
        // a SplashViewModel, so the order of the branches decides which model a broad request
        // gets.
        if (cls.isAssignableFrom(SplashViewModel.class)) {
            return (T) new SplashViewModel(application, repository);
        } else if (cls.isAssignableFrom((MainViewModel.class))) {
            return (T) new MainViewModel(application, repository);
        } else if (cls.isAssignableFrom((MessageViewModel.class))) {
            return (T) new MessageViewModel(application, repository);
        } else if (cls.isAssignableFrom((ContactsViewModel.class))) {
            return (T) new ContactsViewModel(application, repository);
        } else if (cls.isAssignableFrom((SettingViwModel.class))) {
            return (T) new SettingViwModel(application, repository);
        } else if (cls.isAssignableFrom((ShopViewModel.class))) {
            return (T) new ShopViewModel(application, repository);
        } else if (cls.isAssignableFrom((VideoRandomCallViewModel.class))) {
            return (T) new VideoRandomCallViewModel(application, repository);
        } else if (cls.isAssignableFrom((RequestDirectVideoViewModel.class))) {
            return (T) new RequestDirectVideoViewModel(application, repository);
        } else if (cls.isAssignableFrom((ResponseDirectVideoViewModel.class))) {
            return (T) new ResponseDirectVideoViewModel(application, repository);
        } else if (cls.isAssignableFrom((DirectVideoViewModel.class))) {
            return (T) new DirectVideoViewModel(application, repository);
        } else if (cls.isAssignableFrom((RChatUserViewModel.class))) {
            return (T) new RChatUserViewModel(application, repository);
        } else if (cls.isAssignableFrom((DiscoverViewModel.class))) {
            return (T) new DiscoverViewModel(application, repository);
        } else if (cls.isAssignableFrom((BlackFriendListViewModel.class))) {
            return (T) new BlackFriendListViewModel(application, repository);
        } else if (cls.isAssignableFrom((RandomChatViewModel.class))) {
            return (T) new RandomChatViewModel(application, repository);
        } else if (cls.isAssignableFrom((ProfileViewModel.class))) {
            return (T) new ProfileViewModel(application, repository);
        } else if (cls.isAssignableFrom((UserDetailViewModel.class))) {
            return (T) new UserDetailViewModel(application, repository);
        } else if (cls.isAssignableFrom((MyPhotoViewModel.class))) {
            return (T) new MyPhotoViewModel(application, repository);
        } else if (cls.isAssignableFrom((PhotoViewModel.class))) {
            return (T) new PhotoViewModel(application, repository);
        } else if (cls.isAssignableFrom((RankViewModel.class))) {
            return (T) new RankViewModel(application, repository);
        } else if (cls.isAssignableFrom((TalkViewModel.class))) {
            return (T) new TalkViewModel(application, repository);
        } else if (cls.isAssignableFrom((UseHistoryViewModel.class))) {
            return (T) new UseHistoryViewModel(application, repository);
        } else {
            // Reached for any class that is neither a listed view model nor a supertype of one;
            // the message carries the class name.
            throw new IllegalArgumentException("Unkown Viewmodel class: " + cls.getName());
        }
    }

    /**
     * Holds the lazily created shared factory; all access to ViewModelFactory.instance goes
     * through getInstance and destroyInstance.
     */
    public static final class Companion {

        /**
         * A singleton instance of this class
         */

        public final ViewModelFactory getInstance(Application application) {
            // The application is needed only the first time, to build the factory; on later calls
            // it is checked for null and then ignored, even if a different Application is passed.
            Intrinsics.checkParameterIsNotNull(application, "application");
            // The volatile field is read once into a local, so the fast path needs no lock when
            // the factory already exists.
            ViewModelFactory viewModelFactory = ViewModelFactory.instance;
            if (viewModelFactory == null) {
                // Locking on the class object means only one thread at a time can run the creation
                // steps.
                synchronized (ViewModelFactory.class) {
                    // Checked again under the lock because another thread may have created the
                    // factory while this one waited; without the second check two factories, each
                    // with its own repository, could be built.
                    viewModelFactory = ViewModelFactory.instance;
                    if (viewModelFactory == null) {
                        RepositoryProvider repositoryProvider = RepositoryProvider.INSTANCE;
                        // The repository gets the application context, not the Application object
                        // itself.
                        Context applicationContext = application.getApplicationContext();
                        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "application.applicationContext");
                        MainRepository provideMainRepository = repositoryProvider.provideMainRepository(applicationContext);
                        viewModelFactory = new ViewModelFactory(application, provideMainRepository, null);
                        // Published only after construction completes, so threads on the unlocked
                        // fast path never see a half-built factory.
                        ViewModelFactory.instance = viewModelFactory;
                    }
                }
            }
            return viewModelFactory;
        }

        /**
         * destroy instance
         */
        public final void destroyInstance() {
            // Callers that already hold the old factory keep using it and its repository; only
            // later getInstance calls build a new one.
            instance = null;
        }

        private Companion() {

        }

        /**
         * Used by the static Companion field initializer; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
