/*
 * Declares the Dagger component tree that application injection runs through. A singleton root
 * holds the context, database, network and fragment-context modules, with retained-activity,
 * view-model, activity, fragment, view, view-with-fragment and service subcomponents hanging below
 * it. Each child is attached to its parent by a small builder module in the parent's module list.
 * That module binds the child's Subcomponent.Builder to the matching Hilt builder type, so Hilt's
 * component managers can create children on demand. Scope annotations tie cached instances to each
 * component's lifetime, and the activity and fragment components implement injector interfaces so
 * MainActivity and the fragments can receive their fields.
 */
package cn.torrivex.photo_frame.base;

import cn.torrivex.photo_frame.di.DatabaseModule;
import cn.torrivex.photo_frame.di.NetworkModule;
import cn.torrivex.photo_frame.ui.MainActivity_GeneratedInjector;
import cn.torrivex.photo_frame.ui.home.AdjustFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.home.CreateStampFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.home.FilterFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.home.HomeFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.home.ImageSelectFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.image.BatchImageFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.image.FrameFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.image.ImageFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.image.SaveFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.login.ForgetPwdFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.login.LoginFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.login.LoginModifyPwdFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.login.LoginPwdFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.AccountSafeFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.ChangeBindPhoneFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.CurrentBindPhoneFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.FeedbackFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.MineFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.ModifyPwdFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.ModifyUserNameFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.PersonalMsgFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.mine.SettingsFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.splash.SplashFragment_GeneratedInjector;
import cn.torrivex.photo_frame.ui.vip.VipFragment_GeneratedInjector;
import cn.torrivex.photo_frame.viewmodel.FilterViewModel_HiltModules;
import cn.torrivex.photo_frame.viewmodel.PhotoFrameViewModel_HiltModules;
import cn.torrivex.photo_frame.viewmodel.UserViewModel_HiltModules;

import dagger.Binds;
import dagger.Component;
import dagger.Module;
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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

public final class MyApplication_HiltComponents {
  /**
   * The private constructor blocks instantiation, so the class serves only as a namespace for the
   * nested components and modules.
   */
  private MyApplication_HiltComponents() {
  }

  @Component(
      modules = {
          ApplicationContextModule.class,
          DatabaseModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements MyApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
      GeneratedComponent {
  }

  /**
   * Component that outlives activity configuration changes, as Hilt's ActivityRetainedComponent
   * does. The three KeyModule entries contribute the keys of the view models that Hilt can build.
   * Its builder modules add ViewModelC and ActivityC as its children, so both can reach singleton
   * and retained bindings.
   */
  @Subcomponent(
      modules = {
          FilterViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          PhotoFrameViewModel_HiltModules.KeyModule.class,
          UserViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Bound as ActivityRetainedComponentBuilder in ActivityRetainedCBuilderModule, which is how
    // the retained component manager obtains it through the root entry point.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * One instance per view model, created under ActivityRetainedC. Each BindsModule maps its
   * view-model class to a provider. HiltViewModelFactory reads that map through
   * ViewModelFactoriesEntryPoint, so a view model whose BindsModule is absent here cannot be
   * supplied by the factory.
   */
  @Subcomponent(
      modules = {
          FilterViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          PhotoFrameViewModel_HiltModules.BindsModule.class,
          UserViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Bound as ViewModelComponentBuilder in ViewModelCBuilderModule, letting the view-model
    // factory create a fresh component for each view model it constructs.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Per-activity component, a child of ActivityRetainedC. Implementing
   * MainActivity_GeneratedInjector is what lets MainActivity's fields be injected.
   * FragmentCBuilderModule and ViewCBuilderModule add FragmentC and ViewC below it. The
   * default-factory module and entry points supply activities with Hilt's view-model factory.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements MainActivity_GeneratedInjector,
      ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
    // Bound as ActivityComponentBuilder in ActivityCBuilderModule, through which the activity
    // component manager builds the component.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Per-fragment component, a child of ActivityC, so fragments see activity, retained and
   * singleton bindings. It implements one injector interface per fragment, and a fragment not
   * listed here has no injection method on this component. ViewWithFragmentCBuilderModule places
   * ViewWithFragmentC beneath it.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements AdjustFragment_GeneratedInjector,
      CreateStampFragment_GeneratedInjector, FilterFragment_GeneratedInjector,
      HomeFragment_GeneratedInjector, ImageSelectFragment_GeneratedInjector,
      BatchImageFragment_GeneratedInjector, FrameFragment_GeneratedInjector,
      ImageFragment_GeneratedInjector, SaveFragment_GeneratedInjector,
      ForgetPwdFragment_GeneratedInjector, LoginFragment_GeneratedInjector,
      LoginModifyPwdFragment_GeneratedInjector, LoginPwdFragment_GeneratedInjector,
      AccountSafeFragment_GeneratedInjector, ChangeBindPhoneFragment_GeneratedInjector,
      CurrentBindPhoneFragment_GeneratedInjector, FeedbackFragment_GeneratedInjector,
      MineFragment_GeneratedInjector, ModifyPwdFragment_GeneratedInjector,
      ModifyUserNameFragment_GeneratedInjector, PersonalMsgFragment_GeneratedInjector,
      SettingsFragment_GeneratedInjector, SplashFragment_GeneratedInjector,
      VipFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,
      ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
    /**
     * Bound as FragmentComponentBuilder in FragmentCBuilderModule; the fragment component manager
     * reaches it through ActivityC's entry point.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    /**
     * Bound as ViewComponentBuilder in ViewCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * Bound as ViewWithFragmentComponentBuilder in ViewWithFragmentCBuilderModule.
     */
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  /**
   * Service component, a direct child of SingletonC. Services therefore see singleton bindings
   * only, never activity or fragment ones.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    /**
     * Bound as ServiceComponentBuilder in ServiceCBuilderModule, which the root exposes through
     * ServiceComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Aliases ViewModelC.Builder as ViewModelComponentBuilder without writing any factory code.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  /**
   * Installed in SingletonC, which makes ActivityRetainedC a child of the root.
   */
  @Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Aliases ActivityRetainedC.Builder as ActivityRetainedComponentBuilder.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed in ActivityRetainedC, so each activity component inherits the retained and singleton
   * bindings.
   */
  @Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Aliases ActivityC.Builder as ActivityComponentBuilder.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed in ActivityC, placing fragment components under the hosting activity's component.
   */
  @Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * Aliases FragmentC.Builder as FragmentComponentBuilder.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed in ActivityC, so plain views resolve bindings from the activity's component.
   */
  @Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Aliases ViewC.Builder as ViewComponentBuilder.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed in SingletonC, so service components hang directly off the root.
   */
  @Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Aliases ServiceC.Builder as ServiceComponentBuilder.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }

  /**
   * Installed in FragmentC, so views inside fragments get a component below the fragment's own.
   */
  @Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    /**
     * Aliases ViewWithFragmentC.Builder as ViewWithFragmentComponentBuilder.
     */
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }
}
