/*
 * Declares the Dagger component tree behind Hilt injection, from the application-wide root down to
 * views. SingletonC is the only @Component. Each builder module lists one child in its
 * subcomponents attribute and binds that child's Builder to Hilt's builder interface. Installing a
 * builder module in a parent is what makes the child a subcomponent of that parent: SingletonC
 * owns ActivityRetainedC and ServiceC, ActivityRetainedC owns ActivityC and ViewModelC, ActivityC
 * owns FragmentC and ViewC, and FragmentC owns ViewWithFragmentC. A child can resolve every
 * binding of its ancestors, so modules installed higher up are visible lower down.
 */
package com.app.audio;

import com.app.audio.datastore.DataStoreModule;
import com.app.audio.network.di.NetworkModule;
import com.app.audio.screen.discover.DiscoverVM_HiltModules;
import com.app.audio.screen.dowload.DownloadVM_HiltModules;
import com.app.audio.screen.favourites.FavoriteVM_HiltModules;
import com.app.audio.screen.home.HomeVM_HiltModules;
import com.app.audio.screen.library.LibraryVM_HiltModules;
import com.app.audio.screen.login.LoginVM_HiltModules;
import com.app.audio.screen.menu.MenuVM_HiltModules;
import com.app.audio.screen.mostplayedsongs.MostPlayedSongsVM_HiltModules;
import com.app.audio.screen.moviedetails.MovieDetailsVM_HiltModules;
import com.app.audio.screen.moviedetails.addplaylist.AddPlayListVM_HiltModules;
import com.app.audio.screen.moviedetails.addplaylist.CreatePlayListVM_HiltModules;
import com.app.audio.screen.moviedetails.reviews.ReviewListVM_HiltModules;
import com.app.audio.screen.moviedetails.reviews.YourReviewVM_HiltModules;
import com.app.audio.screen.moviesbasedcategory.MovieBasedCategoryVM_HiltModules;
import com.app.audio.screen.otp.OTPVM_HiltModules;
import com.app.audio.screen.plan.PlanVM_HiltModules;
import com.app.audio.screen.player.VideoPlayerActivity_GeneratedInjector;
import com.app.audio.screen.player.VideoPlayerVM_HiltModules;
import com.app.audio.screen.playlist.PlayListVM_HiltModules;
import com.app.audio.screen.profile.ProfileVM_HiltModules;
import com.app.audio.screen.profile.edit.EditProfileVM_HiltModules;
import com.app.audio.screen.profile.profilecompletion.ProfileCompletionVM_HiltModules;
import com.app.audio.screen.settings.SettingsVM_HiltModules;
import com.app.audio.screen.specials.SpecialsVM_HiltModules;
import com.app.audio.screen.splash.SplashVM_HiltModules;
import com.app.audio.screen.staticcontent.StaticContentVM_HiltModules;
import com.app.audio.screen.transaction.TransactionsVM_HiltModules;
import com.app.audio.screen.tv.TVVM_HiltModules;
import com.app.audio.screen.viewall.ViewAllVM_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Only a namespace for the nested components and modules; the private constructor below keeps it
 * from being instantiated.
 */
public final class MyApp_HiltComponents {
  private MyApp_HiltComponents() {
  }

  /**
   * Deepest level of the tree, reached only through FragmentC's builder module, so it sees
   * fragment, activity, retained and singleton bindings. It installs no modules of its own.
   */
  @Subcomponent
  public static abstract class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Dagger implements this builder, and ViewWithFragmentCBuilderModule binds it to Hilt's
     * ViewWithFragmentComponentBuilder, which Hilt's view component manager asks for.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Fragment scope. Installing ViewWithFragmentCBuilderModule is what makes ViewWithFragmentC its
   * child. The ViewWithFragmentComponentBuilderEntryPoint interface exposes that builder to Hilt's
   * view manager. The FragmentEntryPoint interface lets Hilt's default view model factories be
   * looked up from a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public static abstract class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound to FragmentComponentBuilder in FragmentCBuilderModule, which ActivityC installs, so
     * every fragment component is created under an activity component.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * View scope for views not attached to a fragment. It has no modules, so it only sees what
   * ActivityC and its ancestors provide.
   */
  @Subcomponent
  public static abstract class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * One BindsModule per screen view model, plus Hilt's view model factory module. The matching
   * KeyModule for each screen is installed in ActivityRetainedC, so adding or removing a view
   * model means editing both lists. A BindsModule missing from this list leaves its view model
   * without a binding here.
   */
  @Subcomponent(
      modules = {
          AddPlayListVM_HiltModules.BindsModule.class,
          CreatePlayListVM_HiltModules.BindsModule.class,
          DiscoverVM_HiltModules.BindsModule.class,
          DownloadVM_HiltModules.BindsModule.class,
          EditProfileVM_HiltModules.BindsModule.class,
          FavoriteVM_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          HomeVM_HiltModules.BindsModule.class,
          LibraryVM_HiltModules.BindsModule.class,
          LoginVM_HiltModules.BindsModule.class,
          MenuVM_HiltModules.BindsModule.class,
          MostPlayedSongsVM_HiltModules.BindsModule.class,
          MovieBasedCategoryVM_HiltModules.BindsModule.class,
          MovieDetailsVM_HiltModules.BindsModule.class,
          OTPVM_HiltModules.BindsModule.class,
          PlanVM_HiltModules.BindsModule.class,
          PlayListVM_HiltModules.BindsModule.class,
          ProfileCompletionVM_HiltModules.BindsModule.class,
          ProfileVM_HiltModules.BindsModule.class,
          ReviewListVM_HiltModules.BindsModule.class,
          SettingsVM_HiltModules.BindsModule.class,
          SpecialsVM_HiltModules.BindsModule.class,
          SplashVM_HiltModules.BindsModule.class,
          StaticContentVM_HiltModules.BindsModule.class,
          TVVM_HiltModules.BindsModule.class,
          TransactionsVM_HiltModules.BindsModule.class,
          VideoPlayerVM_HiltModules.BindsModule.class,
          ViewAllVM_HiltModules.BindsModule.class,
          YourReviewVM_HiltModules.BindsModule.class
      }
  )
  public static abstract class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound to ViewModelComponentBuilder in ViewModelCBuilderModule, which ActivityRetainedC
    // installs. That makes view model components children of the retained scope rather than of
    // ActivityC, so they cannot see activity- or fragment-scoped bindings.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Activity scope. FragmentCBuilderModule and ViewCBuilderModule make FragmentC and ViewC its
   * children. The two builder entry point interfaces expose those builders to Hilt's fragment and
   * view managers.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  public static abstract class ActivityC implements MainActivity_GeneratedInjector,
      VideoPlayerActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound to ActivityComponentBuilder in ActivityCBuilderModule. That module sits in
    // ActivityRetainedC, so each activity component is built from a retained component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Retained scope, the parent of both ActivityC and ViewModelC through the two builder modules in
   * this list. It also carries every screen's KeyModule and the lifecycle module. Keep this list
   * of KeyModules in step with the BindsModule list in ViewModelC.
   */
  @Subcomponent(
      modules = {
          AddPlayListVM_HiltModules.KeyModule.class,
          CreatePlayListVM_HiltModules.KeyModule.class,
          DiscoverVM_HiltModules.KeyModule.class,
          DownloadVM_HiltModules.KeyModule.class,
          EditProfileVM_HiltModules.KeyModule.class,
          FavoriteVM_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HomeVM_HiltModules.KeyModule.class,
          LibraryVM_HiltModules.KeyModule.class,
          LoginVM_HiltModules.KeyModule.class,
          MenuVM_HiltModules.KeyModule.class,
          MostPlayedSongsVM_HiltModules.KeyModule.class,
          MovieBasedCategoryVM_HiltModules.KeyModule.class,
          MovieDetailsVM_HiltModules.KeyModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          OTPVM_HiltModules.KeyModule.class,
          PlanVM_HiltModules.KeyModule.class,
          PlayListVM_HiltModules.KeyModule.class,
          ProfileCompletionVM_HiltModules.KeyModule.class,
          ProfileVM_HiltModules.KeyModule.class,
          ReviewListVM_HiltModules.KeyModule.class,
          SettingsVM_HiltModules.KeyModule.class,
          SpecialsVM_HiltModules.KeyModule.class,
          SplashVM_HiltModules.KeyModule.class,
          StaticContentVM_HiltModules.KeyModule.class,
          TVVM_HiltModules.KeyModule.class,
          TransactionsVM_HiltModules.KeyModule.class,
          VideoPlayerVM_HiltModules.KeyModule.class,
          ViewAllVM_HiltModules.KeyModule.class,
          YourReviewVM_HiltModules.KeyModule.class
      }
  )
  public static abstract class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound to ActivityRetainedComponentBuilder in ActivityRetainedCBuilderModule, which only
    // SingletonC installs, so this is the single path from the root to the retained scope.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Service scope, a direct child of SingletonC through ServiceCBuilderModule. With no modules of
   * its own, it resolves only singleton-level bindings.
   */
  @Subcomponent
  public static abstract class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DataStoreModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public static abstract class SingletonC implements MyApp_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  abstract static interface ViewWithFragmentCBuilderModule {
    /**
     * Installed only in FragmentC, so a ViewWithFragmentComponentBuilder can be requested only
     * inside a fragment component.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(
        ViewWithFragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so a FragmentComponentBuilder is unavailable outside an activity
   * component.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  abstract static interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  abstract static interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC rather than ActivityC, which is what places view model
   * components beside activities instead of under them.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  abstract static interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, making every ActivityC a child of the retained component.
   */
  @dagger.Module(
      subcomponents = ActivityC.class
  )
  abstract static interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in SingletonC, linking the retained scope to the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  abstract static interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in SingletonC, so services get their own branch directly under the root, separate
   * from the activity branch.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  abstract static interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
