/*
 * Builds ExportRepository instances from providers of an application Context, five DAOs (user,
 * measurement, workout, nutrition and exercise-set) and a PdfReportGenerator. The providers are
 * stored at construction and read only when get() runs. get() passes their values in fixed order
 * to newInstance, so it returns a new repository on every call.
 */
package com.example.perfectbody.feature.export.data;

import android.content.Context;

import com.example.perfectbody.feature.nutrition.data.NutritionDao;
import com.example.perfectbody.feature.profile.data.MeasurementDao;
import com.example.perfectbody.feature.profile.data.UserDao;
import com.example.perfectbody.feature.workout.data.ExerciseSetDao;
import com.example.perfectbody.feature.workout.data.WorkoutDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExportRepository_Factory implements Factory<ExportRepository> {
  /**
   * The fields keep providers, not resolved objects, so building this factory does not resolve any
   * DAO or the Context.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UserDao> userDaoProvider;

  private final Provider<MeasurementDao> measurementDaoProvider;

  private final Provider<WorkoutDao> workoutDaoProvider;

  private final Provider<NutritionDao> nutritionDaoProvider;

  private final Provider<ExerciseSetDao> exerciseSetDaoProvider;

  private final Provider<PdfReportGenerator> pdfReportGeneratorProvider;

  public ExportRepository_Factory(Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider, Provider<MeasurementDao> measurementDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<NutritionDao> nutritionDaoProvider,
      Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PdfReportGenerator> pdfReportGeneratorProvider) {
    this.contextProvider = contextProvider;
    this.userDaoProvider = userDaoProvider;
    this.measurementDaoProvider = measurementDaoProvider;
    this.workoutDaoProvider = workoutDaoProvider;
    this.nutritionDaoProvider = nutritionDaoProvider;
    this.exerciseSetDaoProvider = exerciseSetDaoProvider;
    this.pdfReportGeneratorProvider = pdfReportGeneratorProvider;
  }

  @Override
  public ExportRepository get() {
    // The seven providers are read in constructor-parameter order; an exception from any of them
    // stops construction and propagates to the caller.
    return newInstance(contextProvider.get(), userDaoProvider.get(), measurementDaoProvider.get(), workoutDaoProvider.get(), nutritionDaoProvider.get(), exerciseSetDaoProvider.get(), pdfReportGeneratorProvider.get());
  }

  /**
   * Takes the same seven providers in the same order as the constructor and lets callers obtain
   * the factory through a static method.
   */
  public static ExportRepository_Factory create(Provider<Context> contextProvider,
      Provider<UserDao> userDaoProvider, Provider<MeasurementDao> measurementDaoProvider,
      Provider<WorkoutDao> workoutDaoProvider, Provider<NutritionDao> nutritionDaoProvider,
      Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PdfReportGenerator> pdfReportGeneratorProvider) {
    return new ExportRepository_Factory(contextProvider, userDaoProvider, measurementDaoProvider, workoutDaoProvider, nutritionDaoProvider, exerciseSetDaoProvider, pdfReportGeneratorProvider);
  }

  /**
   * Direct construction path used by get(). It only forwards its arguments, so the parameter order
   * here must stay aligned with ExportRepository's constructor.
   */
  public static ExportRepository newInstance(Context context, UserDao userDao,
      MeasurementDao measurementDao, WorkoutDao workoutDao, NutritionDao nutritionDao,
      ExerciseSetDao exerciseSetDao, PdfReportGenerator pdfReportGenerator) {
    return new ExportRepository(context, userDao, measurementDao, workoutDao, nutritionDao, exerciseSetDao, pdfReportGenerator);
  }
}
